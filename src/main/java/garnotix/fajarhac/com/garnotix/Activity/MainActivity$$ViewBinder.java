/*
 * Binds MainActivity's annotated view fields to views found by id, and clears them again. bind
 * looks up each of the six views in source, casts it to the field's type and assigns it on the
 * target. unbind sets the same six fields to null, so both methods must stay in step with the
 * annotated fields.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.R;

import butterknife.ButterKnife;

import lecho.lib.hellocharts.view.PieChartView;

public class MainActivity$$ViewBinder<T extends garnotix.fajarhac.com.garnotix.Activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a missing view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_today_revenue, "field 'lossProfitToday'");
    target.lossProfitToday = finder.castView(view, R.id.tv_today_revenue, "field 'lossProfitToday'");
    view = finder.findRequiredView(source, R.id.tv_this_month_revenue, "field 'lossProfitThisMonth'");
    target.lossProfitThisMonth = finder.castView(view, R.id.tv_this_month_revenue, "field 'lossProfitThisMonth'");
    view = finder.findRequiredView(source, R.id.pie_chart_today, "field 'pieChartViewToday'");
    target.pieChartViewToday = finder.castView(view, R.id.pie_chart_today, "field 'pieChartViewToday'");
    view = finder.findRequiredView(source, R.id.pie_chart_this_month, "field 'pieChartViewThisMonth'");
    target.pieChartViewThisMonth = finder.castView(view, R.id.pie_chart_this_month, "field 'pieChartViewThisMonth'");
    view = finder.findRequiredView(source, R.id.tv_label_this_month, "field 'labelThisMonth'");
    target.labelThisMonth = finder.castView(view, R.id.tv_label_this_month, "field 'labelThisMonth'");
  }

  /**
   * Dropping these references means the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lossProfitToday = null;
    target.lossProfitThisMonth = null;
    target.pieChartViewToday = null;
    target.pieChartViewThisMonth = null;
    target.labelThisMonth = null;
  }
}
