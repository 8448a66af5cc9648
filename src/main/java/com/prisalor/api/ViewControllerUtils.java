/*
 * Maps a view-controller name to the activity class that shows it, building a new intent that
 * copies the extras of the incoming one. Names are compared ignoring case. For several names the
 * chosen activity also depends on which extras the incoming intent carries, tested through
 * ViewUtils.hasExtraValue. The returned intent also records the controller name under
 * AppConstants.VIEW_CONTROLLER, and a null result signals an unknown name.
 */
package com.prisalor.api;

import android.content.Context;
import android.content.Intent;

import com.prisalor.layout.views.ContactListActivity;
import com.prisalor.layout.views.EmailPhotoView;
import com.prisalor.layout.views.EventActivity;
import com.prisalor.layout.views.EventDetailActivity;
import com.prisalor.layout.views.GalleryView;
import com.prisalor.layout.views.GroupExActivity;
import com.prisalor.layout.views.GroupExItemActivity;
import com.prisalor.layout.views.GroupExItemDetailActivity;
import com.prisalor.layout.views.HomeView;
import com.prisalor.layout.views.InfoDetailActivity;
import com.prisalor.layout.views.InfoItemActivity;
import com.prisalor.layout.views.InfoSectionView;
import com.prisalor.layout.views.LoadAppView;
import com.prisalor.layout.views.MailingListView;
import com.prisalor.layout.views.MessageView;
import com.prisalor.layout.views.MoreView;
import com.prisalor.layout.views.MortgageCalculatorActivity;
import com.prisalor.layout.views.RssActivity;
import com.prisalor.layout.views.RssDetailActivity;
import com.prisalor.layout.views.TipCalculatorActivity;
import com.prisalor.layout.views.WebTiersView;
import com.prisalor.utils.ViewUtils;

/**
 * Class that contains some utils method for working with application Activities
 */
public class ViewControllerUtils {

    /**
     * Matching uses equalsIgnoreCase, so the mixed case of some values below does not matter. A
     * name with no branch in wrapIntentByController, such as the coupons, QR coupon, fan wall and
     * stat recorder names, makes it return null.
     */
    public static final String HOME_VIEW_CONTROLLER = "homeviewcontroller";
    public static final String CONTENT_CHANGER_VIEW_CONTROLLER = "contentchangerviewcontroller";
    public static final String WEB_VIEW_CONTROLLER = "webviewcontroller";
    public static final String MESSAGE_VIEW_CONTROLLER = "messagesviewcontroller";
    public static final String MENU_VIEW_CONTROLLER= "menuviewcontroller";
    public static final String EVENTS_VIEW_CONTROLLER = "eventsviewcontroller";
    public static final String LOCATION_VIEW_CONTROLLER = "locationviewcontroller";
    public static final String RSS_FEED_VIEW_CONTROLLER = "rssfeedviewcontroller";
    public static final String TIP_CALCULATOR_VIEW_CONTROLLER = "tipcalculatorviewcontroller";
    public static final String REPAYMENT_VIEW_CONTROLLER = "repaymentviewcontroller";
    public static final String MORE_VIEW_CONTROLLER = "moreviewcontroller";
    public static final String INFO_DETAIL_VIEW_CONTROLLER = "infodetailviewcontroller";
    public static final String INFO_SECTIONS_VIEW_CONTROOLLER = "infosectionviewcontroller";
    public static final String INFO_ITEMS_VIEW_CONTROLLER = "infoitemsviewcontroller";
    public static final String COUPONS_VIEW_CONTROLLER = "couponsviewcontroller";
    public static final String QR_COUPON_VIEW_CONTROLLER = "QRCouponViewController";
    public static final String MAILING_LIST_VIEW_CONTROLLER = "MailingListViewController";
    public static final String EMAIL_PHOTO_VIEW_CONTROLLER = "EmailPhotoViewController";
    public static final String FAN_WALL_VIEW_CONTROLLER = "FanWallViewController";
    public static final String GALLERY_VIEW_CONTROLLER = "GalleryViewController";
    public static final String STAT_RECORDER_VIEW_CONTROLLER = "StatRecorderViewController";


    /**
     * Returns an intent aimed at the matching activity but does not start it. A null
     * viewController matches no branch, because equalsIgnoreCase returns false for null, and so
     * yields null.
     */
    public static Intent wrapIntentByController(final Context context,
                                                final Intent comingIntent, String viewController) {
        // A null intent is rejected up front because its extras are copied and inspected for
        // sub-routing below.
        if (comingIntent == null) throw new IllegalArgumentException("Comming intent should not be null!!!");
        Intent result = new Intent();
        // All extras carry over, so ids such as EVENTID or TAB_ID reach the target activity
        // unchanged.
        result.putExtras(comingIntent);

        // Branches that sub-route check extras in a fixed order, and the first one present wins.
        // For the menu name, MENUITEMID gives GroupExItemActivity, otherwise MENUITEMDETAILID
        // gives GroupExItemDetailActivity, otherwise GroupExActivity; an intent carrying both ids
        // therefore opens GroupExItemActivity. Events go to EventDetailActivity when EVENTID is
        // present, and RSS goes to RssDetailActivity when DESCRIPTION is present. Info items check
        // ITEMID, then SECTIONID, then TAB_ID; when none of the three is present, no class is set
        // but the intent is still returned.
        if (HOME_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            result.setClass(context, HomeView.class);
        } else if(CONTENT_CHANGER_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            result.setClass(context, LoadAppView.class);
        } else if(WEB_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // web view
            result.setClass(context, WebTiersView.class);
        } else if (MESSAGE_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            result.setClass(context, MessageView.class);
        } else if (MENU_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           // for menuItems need to check which groupEx type of view is choosed
            if ( ViewUtils.hasExtraValue(comingIntent, AppConstants.MENUITEMID))
               result.setClass(context, GroupExItemActivity.class);
           else if(ViewUtils.hasExtraValue(comingIntent, AppConstants.MENUITEMDETAILID))
               result.setClass(context, GroupExItemDetailActivity.class);
           else
               result.setClass(context, GroupExActivity.class);
        } else if (EVENTS_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           //for events need to check which view is coming
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.EVENTID))
                result.setClass(context, EventDetailActivity.class);
            else result.setClass(context, EventActivity.class);
        } else if (LOCATION_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           result.setClass(context, ContactListActivity.class);
        } else if (RSS_FEED_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // rss item detail if a description is passed, rss list otherwise
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.DESCRIPTION))
                result.setClass(context, RssDetailActivity.class);
            else
                result.setClass(context, RssActivity.class);
        } else if (TIP_CALCULATOR_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           result.setClass(context, TipCalculatorActivity.class);
        } else if (REPAYMENT_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            result.setClass(context, MortgageCalculatorActivity.class);
        } else if (MORE_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           result.setClass(context, MoreView.class);
        } else if (INFO_DETAIL_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           // This name goes straight to InfoDetailActivity with no extra check. The info items
           // name reaches the same class only when ITEMID is present.
           result.setClass(context, InfoDetailActivity.class);
        } else if (INFO_SECTIONS_VIEW_CONTROOLLER.equalsIgnoreCase(viewController)) {
           //info section view controller
            result.setClass(context, InfoSectionView.class);
        } else if (INFO_ITEMS_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // item id -> detail, section id -> item list, tab id -> section list
            if (ViewUtils.hasExtraValue(comingIntent, AppConstants.ITEMID))
                result.setClass(context, InfoDetailActivity.class);
            else if (ViewUtils.hasExtraValue(comingIntent, AppConstants.SECTIONID))
                result.setClass(context, InfoItemActivity.class);
            else if (ViewUtils.hasExtraValue(comingIntent, AppConstants.TAB_ID))
                result.setClass(context, InfoSectionView.class);
        } else if (MAILING_LIST_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           result.setClass(context, MailingListView.class);
        } else if (EMAIL_PHOTO_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
           result.setClass(context, EmailPhotoView.class);
        } else if (GALLERY_VIEW_CONTROLLER.equalsIgnoreCase(viewController)) {
            // Anything unmatched falls to the final else and returns null without adding the
            // controller extra.
            result.setClass(context, GalleryView.class);
        } else return null;

        // and also put view controller to intent
        result.putExtra(AppConstants.VIEW_CONTROLLER,viewController);
       // The controller extra holds the name exactly as passed, in its original case, so code
       // comparing it should also ignore case.
       return result;
    }

}
