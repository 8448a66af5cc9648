/*
 * Holds the fixed server endpoint addresses the app requests, a default app code, and the string
 * keys used to pass values between activities as intent extras. Other code reads these keys back:
 * ViewControllerUtils routes on MENUITEMID, EVENTID, DESCRIPTION, ITEMID, SECTIONID and TAB_ID,
 * and CommonView reads TAB_ID.
 */
package com.prisalor.api;

/**
 * Class that contains strings for using with api.
 */

/**
 * Application constants
 */
public final class AppConstants {

    /**
     * All endpoints sit under the same host. Most are under the iphone path, while
     * GALLERY_THUMBNAILS and GALLERY_PREVIEW sit at the host root.
     */
    public static final String HOME = "http://www.apps-platform.example/iphone/home.php";
    public static final String MESSAGES = "http://www.apps-platform.example/iphone/messages.php";
    public static final String MENU_SECTIONS = "http://www.apps-platform.example/iphone/menu_sections.php";
    public static final String MENU_ITEMS = "http://www.apps-platform.example/iphone/menu_items.php";
    public static final String MENU_ITEM_DETAIL = "http://www.apps-platform.example/iphone/menu_item_detail.php";
    public static final String EVENTS = "http://www.apps-platform.example/iphone/events.php";
    public static final String EVENT_DETAIL = "http://www.apps-platform.example/iphone/event_detail.php";
    public static final String LOCATION_LIST =  "http://www.apps-platform.example/iphone/location_list.php";

    public static final String INFO_SECTIONS = "http://www.apps-platform.example/iphone/info_sections.php";
    public static final String LOCATION =  "http://www.apps-platform.example/iphone/location.php";
    public static final String INFO_ITEMS =  "http://www.apps-platform.example/iphone/info_items.php";
    public static final String INFO_ITEM_DETAIL = "http://www.apps-platform.example/iphone/info_item_detail.php";
    public static final String COUPONS =  "http://www.apps-platform.example/iphone/coupons.php";
    public static final String QR_COUPONS =  "http://www.apps-platform.example/iphone/qrcoupons.php";
    public static final String WEB_TIERS =  "http://www.apps-platform.example/iphone/web_tiers.php";
    public static final String MAILING_LIST =  "http://www.apps-platform.example/iphone/mailing_list.php";
    /**
     * Unlike the other endpoints, this one uses https.
     */
    public static final String MAILING_LIST_SAVE =  "https://www.apps-platform.example/iphone/mailing_list_save.php";
    public static final String COUPON_DETAIL =  "http://www.apps-platform.example/iphone/coupon_detail.php";
    /**
     * Ends with a question mark, so query parameters are appended straight after it with no
     * separator added. GALLERY and GALLERY_THUMBNAILS follow the same pattern.
     */
    public static final String EMAIL_PHOTO =  "http://www.apps-platform.example/iphone/email_photo.php?";
    public static final String FAN_WALL = "http://www.apps-platform.example/iphone/fan_wall.php";
    public static final String GALLERY = "http://www.apps-platform.example/iphone/gallery.php?";
    public static final String GALLERY_THUMBNAILS = "http://www.apps-platform.example/gallery_thumbnails.php?";
    /**
     * Ends with a slash, so a path segment can be appended directly to build the full address.
     */
    public static final String GALLERY_PREVIEW = "http://www.apps-platform.example/gallery_images/";
    public static final String TIP = "http://www.apps-platform.example/iphone/tip.php";
    public static final String LOAN = "http://www.apps-platform.example/iphone/loan.php";
    public static final String TABS = "http://www.apps-platform.example/iphone/tabs.php";
    public static final String RSS = "http://www.apps-platform.example/iphone/rss.php";
    public static final String SETTINGS = "http://www.apps-platform.example/iphone/settings.php";


    public static final String DEFAULT_APP_CODE = "prisalor";

    //constants for sending some data to activities
    public static final String APPCODE = "APPCODE";
    /**
     * The constants below are intent extra names, and each value is the literal key string. Two
     * constants with equal values would overwrite each other in the same intent.
     */
    public static final String PARENT_TAB_ID = "PARENT_TAB_ID";
    /**
     * The key string differs from the constant name. CommonView.getTabId reads this extra with
     * getLongExtra, so it must be stored as a long.
     */
    public static final String TAB_ID = "TAB_UNIQUE_ID"; // tab ID has to be unic among options for tab !!!
    public static final String EVENTID = "EVENTID";
    public static final String EVENROWCOLOR = "EVENROWCOLOR";
    public static final String MENUITEMDETAILID = "MENUITEMDETAILID";
    public static final String MENUITEMID = "MENUITEMID";
    public static final String COUPONID = "COUPONID";
    public static final String INFOITEMACTIVITY = "INFOITEMACTIVITY";
    public static final String ITEMID = "ITEMID";
    public static final String SECTIONID = "SECTIONID";
    public static final String RSSACTIVITY = "RSSACTIVITY";
    public static final String COUPONACTIVITY = "COUPONACTIVITY";
    public static final String MENUACTIVITY = "MENUACTIVITY";
    public static final String LOCATION_ID = "LOCATION_ID";
    public static final String TAB_SPECIAL_ID = "TAB_SPECIAL_ID";
    public static final String TAG = "TAG";
    public static final String LABEL = "LABEL";
    public static final String MORE = "MORE";
    public static final String EVENTACTIVITY = "EVENTACTIVITY";
    /**
     * ViewControllerUtils.wrapIntentByController writes the controller name it was given under
     * this key on every intent it returns.
     */
    public static final String VIEW_CONTROLLER = "VIEW_CONTROLLER";
    public static final String ODDROWCOLOR = "ODDROWCOLOR";
    public static final String TABBUTTONS = "TABBUTTONS";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String URL = "URL";
    public static final String FOCUS = "FOCUS";
    public static final String ICON = "ICON";
    
}
