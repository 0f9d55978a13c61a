/*
 * Finds the three views the AnalysisMonthly screen uses by id and stores them in its
 * package-visible fields, citing the quoted field description if a required view is missing. The
 * revenue TextView also gets a click listener that forwards to target.OnClick, and
 * DebouncingOnClickListener holds back repeated taps. unbind nulls the same three fields so the
 * target no longer refers to the views.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AnalysisMonthly$$ViewBinder<T extends AnalysisMonthly> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_monthly_transactions, "field 'transactionsList'");
    target.transactionsList = finder.castView(view, R.id.rv_monthly_transactions, "field 'transactionsList'");
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_this_month_revenue, "field 'lossProfitInThisMonth' and method 'OnClick'");
    target.lossProfitInThisMonth = finder.castView(view, R.id.tv_this_month_revenue, "field 'lossProfitInThisMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.app_bar, "field 'appbar'");
  }

  @Override public void unbind(T target) {
    target.transactionsList = null;
    target.lossProfitInThisMonth = null;
    target.appbar = null;
  }
}
