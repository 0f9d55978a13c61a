/*
 * A stored record of one entry. It extends RealmObject so store queries can reach it by field
 * name, as the tests do with max on id and between on date.
 */
package garnotix.fajarhac.com.garnotix.pojo;

import io.realm.RealmObject;

import java.util.Date;

/**
 * One stored money movement: a positive price is money in, a negative one money out.
 */
public class Transaction extends RealmObject {
    private long id;
    private String story;
    private double price;
    /**
     * The moment of the entry. Range queries by month or day run over this field.
     */
    private Date date;
    /**
     * Has a setter but no getter here, so code can write it but not read it back through this
     * class.
     */
    private String dayAndTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDayAndTime(String dayAndTime) {
        this.dayAndTime = dayAndTime;
    }
}
