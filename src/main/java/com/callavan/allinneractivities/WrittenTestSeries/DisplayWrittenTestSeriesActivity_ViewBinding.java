/*
 * Connects the activity's @BindView fields to the views in its layout. The constructor looks up
 * each of the eleven views by id under a root view and assigns it to the matching field; a missing
 * view or one of the wrong type makes the lookup throw. unbind sets those fields back to null and
 * works only once per binding.
 */
package com.callavan.allinneractivities.WrittenTestSeries;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callavan.R;

public class DisplayWrittenTestSeriesActivity_ViewBinding implements Unbinder {
  private DisplayWrittenTestSeriesActivity target;

  /**
   * Uses the window's decor view as the root, so it finds views only after setContentView has
   * inflated the layout.
   */
  public DisplayWrittenTestSeriesActivity_ViewBinding(DisplayWrittenTestSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisplayWrittenTestSeriesActivity_ViewBinding(DisplayWrittenTestSeriesActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_test_title = Utils.findRequiredViewAsType(source, R.id.tvTestTitle, "field 'tv_test_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tvTestDesc, "field 'tv_desc'", TextView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    target.tv_upload1 = Utils.findRequiredViewAsType(source, R.id.tv_upload1, "field 'tv_upload1'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.tvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountdownTimer, "field 'tvCountdownTimer'", TextView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.Progressbar = Utils.findRequiredViewAsType(source, R.id.Progressbar, "field 'Progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DisplayWrittenTestSeriesActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_test_title = null;
    target.tv_desc = null;
    target.tv_download = null;
    target.tv_upload = null;
    target.tv_upload1 = null;
    target.noDataTxt = null;
    target.tvCountdownTimer = null;
    target.iv_info = null;
    target.Progressbar = null;
  }
}
