/*
 * Maps layout resource ids to the binding classes for this module's layouts, and answers the
 * reverse lookups a data binding mapper must serve. A layout id is first turned into a small local
 * constant through layoutIds. The switch in getDataBinder picks a binding class by that constant,
 * but only after the view's tag matches the one string expected for that layout. getLayoutId goes
 * the other way, from a tag string to a layout id, through a map that must hold the same tag
 * strings the switch accepts. convertBrIdToString names bindable property ids, and
 * collectDependencies lists further mappers; every table is static, filled once in an initializer
 * and then only read.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.ActivityLoginBindingImpl;
import com.brivalio.v.show.databinding.AddMoneyAnimBindingImpl;
import com.brivalio.v.show.databinding.AnimResultViewBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaCircleRedBindingImpl;
import com.brivalio.v.show.databinding.DialogPartWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogTargetWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockDramaBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottomBindingImpl;
import com.brivalio.v.show.databinding.FragmentAboutUsBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetailBindingImpl;
import com.brivalio.v.show.databinding.FragmentDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.FragmentOneworldBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBindingImpl;
import com.brivalio.v.show.databinding.FragmentSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSmsVerificationBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawalRecordBindingImpl;
import com.brivalio.v.show.databinding.ItemNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.ItemNineLotteryGridBindingImpl;
import com.brivalio.v.show.databinding.LayoutStatusBindingImpl;
import com.brivalio.v.show.databinding.TopGoldYbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same static tables and behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants are not contiguous. They only need to be distinct and greater than zero,
   * because getDataBinder treats a 0 read from layoutIds as meaning the layout id is unknown.
   */
  final static int LAYOUT_ACTIVITYLOGIN = 1;

  final static int LAYOUT_ADDMONEYANIM = 2;

  final static int LAYOUT_ANIMRESULTVIEW = 3;

  final static int LAYOUT_DIALOGDRAMACIRCLERED = 4;

  /**
   * This value is 8, not 5. The switch finds cases by value, so gaps between constants change
   * nothing.
   */
  final static int LAYOUT_DIALOGPARTWITHDRAW = 8;

  final static int LAYOUT_DIALOGTARGETWITHDRAW = 10;

  final static int LAYOUT_DIALOGUNLOCKDRAMA = 11;

  final static int LAYOUT_DIALOGUNLOCKSUCCESS = 12;

  final static int LAYOUT_DIALOGUSERSIGNINBALANCE = 13;

  final static int LAYOUT_DRAMADETAILBOTTOM = 15;

  final static int LAYOUT_FRAGMENTABOUTUS = 16;

  final static int LAYOUT_FRAGMENTDPDRAMAVIDEO2 = 20;

  final static int LAYOUT_FRAGMENTDRAMADETAIL = 21;

  final static int LAYOUT_FRAGMENTDRAWVIDEO = 22;

  final static int LAYOUT_FRAGMENTGOLDCOIN = 23;

  final static int LAYOUT_FRAGMENTNEWSTYPELIST = 24;

  final static int LAYOUT_FRAGMENTNINELOTTERY = 25;

  final static int LAYOUT_FRAGMENTONEWORLD = 26;

  final static int LAYOUT_FRAGMENTPERMISSIONSETTING = 27;

  final static int LAYOUT_FRAGMENTREDPAPERDIALOG = 28;

  final static int LAYOUT_FRAGMENTSETTING = 29;

  final static int LAYOUT_FRAGMENTSMSVERIFICATION = 30;

  final static int LAYOUT_FRAGMENTTOOLMAIN = 32;

  final static int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 37;

  final static int LAYOUT_FRAGMENTWITHDRAWALRECORD = 38;

  final static int LAYOUT_ITEMNEWERSIGNIN = 39;

  final static int LAYOUT_ITEMNINELOTTERYGRID = 40;

  final static int LAYOUT_TOPGOLDYB = 43;

  /**
   * Each constant is used twice: once as a value in layoutIds and once as a case label in
   * getDataBinder. The two must stay equal.
   */
  final static int LAYOUT_LAYOUTSTATUS = 44;

  /**
   * Initial capacity 29 equals the number of puts below. Adding a layout means adding a constant
   * here, a put in this block, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. If
   * any of these is skipped, that layout silently gets no binding or gets the wrong tag check.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(29);

  static {
    // Keys are R.layout resource ids and values are the local constants above. An id not put here
    // reads back as 0 in getDataBinder, so it gets a null binding and no exception.
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.add_money_anim, LAYOUT_ADDMONEYANIM);
    layoutIds.put(R.layout.anim_result_view, LAYOUT_ANIMRESULTVIEW);
    layoutIds.put(R.layout.dialog_drama_circle_red, LAYOUT_DIALOGDRAMACIRCLERED);
    layoutIds.put(R.layout.dialog_part_withdraw, LAYOUT_DIALOGPARTWITHDRAW);
    layoutIds.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    layoutIds.put(R.layout.dialog_unlock_drama, LAYOUT_DIALOGUNLOCKDRAMA);
    layoutIds.put(R.layout.dialog_unlock_success, LAYOUT_DIALOGUNLOCKSUCCESS);
    layoutIds.put(R.layout.dialog_user_sign_in_balance, LAYOUT_DIALOGUSERSIGNINBALANCE);
    layoutIds.put(R.layout.drama_detail_bottom, LAYOUT_DRAMADETAILBOTTOM);
    layoutIds.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    layoutIds.put(R.layout.fragment_dpdrama_video2, LAYOUT_FRAGMENTDPDRAMAVIDEO2);
    layoutIds.put(R.layout.fragment_drama_detail, LAYOUT_FRAGMENTDRAMADETAIL);
    layoutIds.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    layoutIds.put(R.layout.fragment_gold_coin, LAYOUT_FRAGMENTGOLDCOIN);
    layoutIds.put(R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
    layoutIds.put(R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    layoutIds.put(R.layout.fragment_oneworld, LAYOUT_FRAGMENTONEWORLD);
    layoutIds.put(R.layout.fragment_permission_setting, LAYOUT_FRAGMENTPERMISSIONSETTING);
    layoutIds.put(R.layout.fragment_red_paper_dialog, LAYOUT_FRAGMENTREDPAPERDIALOG);
    layoutIds.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    layoutIds.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    layoutIds.put(R.layout.fragment_withdraw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    layoutIds.put(R.layout.fragment_withdrawal_record, LAYOUT_FRAGMENTWITHDRAWALRECORD);
    layoutIds.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    layoutIds.put(R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    layoutIds.put(R.layout.top_gold_yb, LAYOUT_TOPGOLDYB);
    layoutIds.put(R.layout.layout_status, LAYOUT_LAYOUTSTATUS);
  }

  /**
   * Returns the other mappers declared next to this one, which covers layouts this table does not
   * hold. For those layouts this mapper itself returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six adds below. Each call builds a new list holding new mapper
    // instances, so two calls never return the same objects.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.ad.msdk.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view, given the layout resource id it was inflated
   * from.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id from another module skips the whole
    // block and reaches the final return null. For example, R.layout.fragment_tool_main gives 32
    // and enters the switch, while any id not put in the static block gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch. A mapped layout whose root view has no tag fails
      // with a RuntimeException before its expected tag string is ever compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0, and builds
      // the matching binding over the given view. Any other non-null tag throws an
      // IllegalArgumentException that quotes what was received. Example: for
      // R.layout.fragment_tool_main (local 32), tag layout/fragment_tool_main_0 returns a
      // FragmentToolMainBindingImpl. Tag layout/fragment_setting_0 throws instead, with that tag
      // in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and leads to the IllegalArgumentException, not a ClassCastException.
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDMONEYANIM: {
          if("layout/add_money_anim_0".equals(tag)) {
            return new AddMoneyAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_money_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMRESULTVIEW: {
          if("layout/anim_result_view_0".equals(tag)) {
            return new AnimResultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anim_result_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRAMACIRCLERED: {
          if("layout/dialog_drama_circle_red_0".equals(tag)) {
            return new DialogDramaCircleRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_drama_circle_red is invalid. Received: " + tag);
        }
        // The tag string here must stay identical to the key for dialog_part_withdraw in
        // InnerLayoutIdLookup; otherwise getLayoutId and this check disagree.
        case  LAYOUT_DIALOGPARTWITHDRAW: {
          if("layout/dialog_part_withdraw_0".equals(tag)) {
            return new DialogPartWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_part_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKDRAMA: {
          if("layout/dialog_unlock_drama_0".equals(tag)) {
            return new DialogUnlockDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKSUCCESS: {
          if("layout/dialog_unlock_success_0".equals(tag)) {
            return new DialogUnlockSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
        }
        // The message names the layout and appends the received tag through string concatenation,
        // so a non-String tag shows its toString form.
        case  LAYOUT_DIALOGUSERSIGNINBALANCE: {
          if("layout/dialog_user_sign_in_balance_0".equals(tag)) {
            return new DialogUserSignInBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_sign_in_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAMADETAILBOTTOM: {
          if("layout/drama_detail_bottom_0".equals(tag)) {
            return new DramaDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drama_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAVIDEO2: {
          if("layout/fragment_dpdrama_video2_0".equals(tag)) {
            return new FragmentDpdramaVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMADETAIL: {
          if("layout/fragment_drama_detail_0".equals(tag)) {
            return new FragmentDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLDCOIN: {
          if("layout/fragment_gold_coin_0".equals(tag)) {
            return new FragmentGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSTYPELIST: {
          if("layout/fragment_news_type_list_0".equals(tag)) {
            return new FragmentNewsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
        }
        // Like every case, this block either returns or throws, so control never falls through
        // into the next case.
        case  LAYOUT_FRAGMENTNINELOTTERY: {
          if("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONEWORLD: {
          if("layout/fragment_oneworld_0".equals(tag)) {
            return new FragmentOneworldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oneworld is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONSETTING: {
          if("layout/fragment_permission_setting_0".equals(tag)) {
            return new FragmentPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDPAPERDIALOG: {
          if("layout/fragment_red_paper_dialog_0".equals(tag)) {
            return new FragmentRedPaperDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_paper_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        // Local constant 32 lands here. Its tag must carry the _0 suffix; a tag such as
        // layout/fragment_tool_main_1 is rejected like any other wrong string.
        case  LAYOUT_FRAGMENTTOOLMAIN: {
          if("layout/fragment_tool_main_0".equals(tag)) {
            return new FragmentToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if("layout/fragment_withdraw_deposit_0".equals(tag)) {
            return new FragmentWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWALRECORD: {
          if("layout/fragment_withdrawal_record_0".equals(tag)) {
            return new FragmentWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdrawal_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWERSIGNIN: {
          if("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNINELOTTERYGRID: {
          if("layout/item_nine_lottery_grid_0".equals(tag)) {
            return new ItemNineLotteryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPGOLDYB: {
          if("layout/top_gold_yb_0".equals(tag)) {
            return new TopGoldYbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_gold_yb is invalid. Received: " + tag);
        }
        // This is the last case. A new layout needs its own block shaped like this one: a tag
        // comparison, a return of the new binding, then the throw.
        case  LAYOUT_LAYOUTSTATUS: {
          if("layout/layout_status_0".equals(tag)) {
            return new LayoutStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for the id. A mapped id never gets here, because
    // all 29 values put in layoutIds have a case that either returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views, as when more than one view is
   * produced at the top level.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a mapped layout with a tagged first view also ends at the
      // null below. The only other outcome is the RuntimeException above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for "no layout" here, as it does in layoutIds. It is returned both for a null tag
    // and for a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup runs its static initializer, so the map is built on the
    // first non-null lookup rather than when this class loads. Example: layout/fragment_setting_0
    // returns R.layout.fragment_setting, while layout/fragment_setting_1 returns 0 because only
    // the _0 form is stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since returning a null Integer as int would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reads the nested table, which builds it on the first call. Ids 0 to 15 return names: for
    // example, 15 gives vm and 0 gives _all. Any other id gives null, because SparseArray.get
    // returns null for an absent key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for bindable property names keyed by id. As a separate nested class, it is initialized
   * on first access to its field, not together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 16 equals the sixteen puts, ids 0 through 15 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // The names run in sorted order, and each id is one more than the one before.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "isTransparent");
      sKeys.put(7, "mBtnType");
      sKeys.put(8, "mController");
      sKeys.put(9, "mIsTransparent");
      sKeys.put(10, "mSeeVideo");
      sKeys.put(11, "mWatchVideo");
      sKeys.put(12, "resource");
      sKeys.put(13, "seeVideo");
      sKeys.put(14, "sm");
      sKeys.put(15, "vm");
    }
  }

  /**
   * Holder for the map from tag string to layout id. Only getLayoutId reads it, so it is built on
   * that method's first non-null call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 43 is only an initial capacity. HashMap rounds it up to 64, whose resize threshold at the
     * default load factor of 0.75 is 48. The 29 entries fit without a resize, and more entries
     * would still be accepted.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key must match, character for character, the tag the corresponding case in
      // getDataBinder accepts. Each value is the same R.layout id that layoutIds uses as a key. So
      // the two lookups agree: layout/top_gold_yb_0 gives R.layout.top_gold_yb, layoutIds maps
      // that to 43, and case 43 accepts that same tag.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/add_money_anim_0", R.layout.add_money_anim);
      sKeys.put("layout/anim_result_view_0", R.layout.anim_result_view);
      sKeys.put("layout/dialog_drama_circle_red_0", R.layout.dialog_drama_circle_red);
      sKeys.put("layout/dialog_part_withdraw_0", R.layout.dialog_part_withdraw);
      sKeys.put("layout/dialog_target_withdraw_0", R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_unlock_drama_0", R.layout.dialog_unlock_drama);
      sKeys.put("layout/dialog_unlock_success_0", R.layout.dialog_unlock_success);
      sKeys.put("layout/dialog_user_sign_in_balance_0", R.layout.dialog_user_sign_in_balance);
      sKeys.put("layout/drama_detail_bottom_0", R.layout.drama_detail_bottom);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_dpdrama_video2_0", R.layout.fragment_dpdrama_video2);
      sKeys.put("layout/fragment_drama_detail_0", R.layout.fragment_drama_detail);
      sKeys.put("layout/fragment_draw_video_0", R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_gold_coin_0", R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_news_type_list_0", R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_oneworld_0", R.layout.fragment_oneworld);
      sKeys.put("layout/fragment_permission_setting_0", R.layout.fragment_permission_setting);
      sKeys.put("layout/fragment_red_paper_dialog_0", R.layout.fragment_red_paper_dialog);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
      sKeys.put("layout/fragment_withdraw_deposit_0", R.layout.fragment_withdraw_deposit);
      sKeys.put("layout/fragment_withdrawal_record_0", R.layout.fragment_withdrawal_record);
      sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
      sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
      sKeys.put("layout/top_gold_yb_0", R.layout.top_gold_yb);
      // The puts follow the same order as layoutIds and the constants. Order has no effect on
      // lookups; only the key strings and values matter.
      sKeys.put("layout/layout_status_0", R.layout.layout_status);
    }
  }
}
