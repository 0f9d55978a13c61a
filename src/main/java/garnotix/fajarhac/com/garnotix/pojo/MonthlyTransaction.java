/*
 * Holds one month's label parts and its summed revenue as plain getters and setters. Revenue is a
 * boxed Double so it can stay null until a sum is set.
 */
package garnotix.fajarhac.com.garnotix.pojo;

/**
 * One month's summed prices; revenue stays null until the first transaction of the month is added.
 */
public class MonthlyTransaction {
    /**
     * A further form of the month beside monthName and year. All three are plain strings, and no
     * format is checked here.
     */
    private String year_month;
    private String monthName;
    private String year;
    private Double revenue;

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Double getRevenue() {
        return revenue;
    }

    public void setRevenue(Double revenue) {
        this.revenue = revenue;
    }
}
