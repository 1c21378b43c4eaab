/*
 * Looks up each view the product detail screen needs, by resource id, and stores it in the
 * matching field of the activity. unbind clears those fields again. ButterKnife passes in a Finder
 * that knows how to search the given source. Every lookup goes through findRequiredView, so a
 * layout without one of these ids makes binding fail at once instead of leaving a field null. The
 * quoted field names only feed the error messages. bind must run after the layout is inflated.
 * unbind drops the references so the activity stops holding its views.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldedex.lagoqu.R;

/**
 * T is bounded to DetailProductActivity so bind and unbind can assign its fields directly; those
 * fields therefore cannot be private in the activity.
 */
public class DetailProductActivity$$ViewBinder<T extends com.zaldedex.lagoqu.ui.activity.DetailProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is either cast or stored as it is
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail'");
    // castView casts to the field's declared type, so changing the view class in the layout
    // without changing the field type fails here, naming this id and field.
    target.ivThumbnail = finder.castView(view, R.id.iv_thumbnail, "field 'ivThumbnail'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_use_people, "field 'tvUsePeople'");
    target.tvUsePeople = finder.castView(view, R.id.tv_use_people, "field 'tvUsePeople'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall'");
    target.rlCall = finder.castView(view, R.id.rl_call, "field 'rlCall'");
    view = finder.findRequiredView(source, R.id.tv_product_time1, "field 'tvProductTime1'");
    target.tvProductTime1 = finder.castView(view, R.id.tv_product_time1, "field 'tvProductTime1'");
    view = finder.findRequiredView(source, R.id.tv_product_time2, "field 'tvProductTime2'");
    target.tvProductTime2 = finder.castView(view, R.id.tv_product_time2, "field 'tvProductTime2'");
    view = finder.findRequiredView(source, R.id.rl_product_time, "field 'rlProductTime'");
    target.rlProductTime = finder.castView(view, R.id.rl_product_time, "field 'rlProductTime'");
    view = finder.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce'");
    target.rlIntroduce = finder.castView(view, R.id.rl_introduce, "field 'rlIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The id and the field name differ here (map and mapView), which is why the description string
    // names the field rather than the id.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'rlTopBar'");
    target.rlTopBar = finder.castView(view, R.id.rl_top_bar, "field 'rlTopBar'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_to_order, "field 'ivToOrder'");
    target.ivToOrder = finder.castView(view, R.id.iv_to_order, "field 'ivToOrder'");
    view = finder.findRequiredView(source, R.id.deliver, "field 'deliver'");
    // The deliver field is declared as a plain View, so the found view is stored without castView;
    // line1, line2 and line3 are handled the same way.
    target.deliver = view;
    view = finder.findRequiredView(source, R.id.tv_head_1, "field 'tvHead1'");
    target.tvHead1 = finder.castView(view, R.id.tv_head_1, "field 'tvHead1'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.rl_head_1, "field 'rlHead1'");
    target.rlHead1 = finder.castView(view, R.id.rl_head_1, "field 'rlHead1'");
    view = finder.findRequiredView(source, R.id.tv_head_2, "field 'tvHead2'");
    target.tvHead2 = finder.castView(view, R.id.tv_head_2, "field 'tvHead2'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.rl_head_2, "field 'rlHead2'");
    target.rlHead2 = finder.castView(view, R.id.rl_head_2, "field 'rlHead2'");
    view = finder.findRequiredView(source, R.id.tv_head_3, "field 'tvHead3'");
    target.tvHead3 = finder.castView(view, R.id.tv_head_3, "field 'tvHead3'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.rl_head_3, "field 'rlHead3'");
    target.rlHead3 = finder.castView(view, R.id.rl_head_3, "field 'rlHead3'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The field type is XListView, so the layout must use that widget for this id or the cast
    // fails.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_buynotice, "field 'tvBuynotice'");
    target.tvBuynotice = finder.castView(view, R.id.tv_buynotice, "field 'tvBuynotice'");
    view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tvReminder'");
    target.tvReminder = finder.castView(view, R.id.tv_reminder, "field 'tvReminder'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset to null, in the same order, so the activity no longer
    // references its views; any handler that still runs afterwards sees null views.
    target.ivThumbnail = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.tvUsePeople = null;
    target.tvStore = null;
    target.rlCall = null;
    target.tvProductTime1 = null;
    target.tvProductTime2 = null;
    target.rlProductTime = null;
    target.rlIntroduce = null;
    target.tvAddress = null;
    target.mapView = null;
    target.scrollView = null;
    target.rlTopBar = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.ivToOrder = null;
    target.deliver = null;
    target.tvHead1 = null;
    target.line1 = null;
    target.rlHead1 = null;
    target.tvHead2 = null;
    target.line2 = null;
    target.rlHead2 = null;
    target.tvHead3 = null;
    target.line3 = null;
    target.rlHead3 = null;
    target.listview = null;
    target.tvBuynotice = null;
    target.tvReminder = null;
    target.rlAddress = null;
    target.tvIntroduce = null;
  }
}
