/*
 * Names integer string-resource ids as constants. The update code passes them to Context.getString
 * or getText, and url_check_version also serves as a request type tag. A lookup throws
 * Resources.NotFoundException when the running app has no resource with the given id, so each
 * value must match a resource the app actually contains.
 */
package app.resources;

/**
 * The class is final and holds only static constants, so it carries no state.
 */
public final class StringRes {
    public static final int LoadContent = 2131689472;

    public static final int search_menu_title = 2131689544;
    public static final int status_bar_notification_info_overflow = 2131689709;
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_search_hint = 2131689493;
    public static final int abc_searchview_description_search = 2131689496;
    public static final int abc_searchview_description_query = 2131689495;
    public static final int abc_searchview_description_clear = 2131689494;
    public static final int abc_searchview_description_submit = 2131689497;
    public static final int abc_searchview_description_voice = 2131689498;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_toolbar_collapse_description = 2131689501;
    public static final int abc_shareactionprovider_share_with_application = 2131689500;
    public static final int abc_shareactionprovider_share_with = 2131689499;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_font_family_body_1_material = 2131689481;
    public static final int abc_font_family_body_2_material = 2131689482;
    public static final int abc_font_family_button_material = 2131689483;
    public static final int abc_font_family_caption_material = 2131689484;
    public static final int abc_font_family_display_1_material = 2131689485;
    public static final int abc_font_family_display_2_material = 2131689486;
    public static final int abc_font_family_display_3_material = 2131689487;
    public static final int abc_font_family_display_4_material = 2131689488;
    public static final int abc_font_family_headline_material = 2131689489;
    public static final int abc_font_family_menu_material = 2131689490;
    public static final int abc_font_family_subhead_material = 2131689491;
    public static final int abc_font_family_title_material = 2131689492;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int character_counter_pattern = 2131689512;
    public static final int password_toggle_content_description = 2131689535;
    public static final int error = 2131689521;
    public static final int parse_error = 2131689534;
    public static final int other = 2131689531;
    public static final int path_password_eye = 2131689536;
    public static final int path_password_strike_through = 2131689539;
    public static final int path_password_eye_mask_visible = 2131689538;
    public static final int path_password_eye_mask_strike_through = 2131689537;
    public static final int appbar_scrolling_view_behavior = 2131689507;
    public static final int bottom_sheet_behavior = 2131689509;

    /**
     * downloading_tip and download_title label the download progress dialog that UpdateDownloader
     * shows.
     */
    public static final int downloading_tip = 2131689520;
    public static final int download_title = 2131689519;
    /**
     * dialog_title, update_message and update_button build the update prompt in
     * UpdateDownloader.showUpdateDialog.
     */
    public static final int dialog_title = 2131689516;
    public static final int update_message = 2131689724;
    public static final int update_button = 2131689723;
    public static final int dialog_ok = 2131689515;
    public static final int dialog_cancel = 2131689514;
    /**
     * download_error_sdcard is toasted when storage is unmounted or too small. download_error is
     * toasted by the completion receiver when a download fails or its APK is rejected.
     */
    public static final int download_error_sdcard = 2131689518;
    public static final int download_error = 2131689517;
    public static final int time_out = 2131689718;
    /**
     * web_user_agent is read with getText and used as a String.format pattern. UserAgentRequest
     * fills its one argument with the device details it builds.
     */
    public static final int web_user_agent = 2131689739;
    public static final int net_error = 2131689530;
    public static final int loadTitle = 2131689529;
    public static final int service_error = 2131689545;
    /**
     * url_check_version is not shown as text. checkVersion stores it in RequestHolder.requestType
     * as the request's type tag.
     */
    public static final int url_check_version = 2131689728;


}
