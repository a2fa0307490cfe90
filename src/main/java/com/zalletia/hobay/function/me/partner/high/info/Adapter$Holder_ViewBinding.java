/*
 * Looks up the five views of a partner row (rank icon, avatar, name, company and cash) and assigns
 * them to Adapter.Holder's fields, then sets them to null on unbind. Adapter.Holder requests this
 * binding only for non-header rows, so header holders never go through it.
 */
package com.zalletia.hobay.function.me.partner.high.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Adapter$Holder_ViewBinding implements Unbinder {
  private Adapter.Holder target;

  @UiThread
  public Adapter$Holder_ViewBinding(Adapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so item_partner must contain all five ids.
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter.Holder target = this.target;
    // Only one unbind is allowed per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row views from the holder.
    target.mIvRanking = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvCompanyName = null;
    target.mTvCash = null;
  }
}
