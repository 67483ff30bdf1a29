package com.talvitro.sharelibrary;

public final class R {
    public static final class string {
        public static final int app_name=2131623967;
        public static final int str_share_cancel=2131624129;
        public static final int str_share_content_error=2131624130;
        public static final int str_share_error=2131624131;
        public static final int str_share_success=2131624132;

        public static final int str_fxd=2131624114;
        public static final int str_nmyazqq=2131624117;
        public static final int str_nmyazwx=2131624118;

        public static final int str_pyq=2131624120;
        public static final int str_qq=2131624122;
        public static final int str_qqkj=2131624123;
        public static final int str_wx=2131624137;
        public static final int str_wxhy=2131624138;

        public static final int umeng_example_home_btn_plus=2131624147;
        public static final int umeng_socialize_cancel_btn_str=2131624148;
        public static final int umeng_socialize_content_hint=2131624149;
        public static final int umeng_socialize_female=2131624150;
        public static final int umeng_socialize_mail=2131624151;
        public static final int umeng_socialize_male=2131624152;
        public static final int umeng_socialize_send_btn_str=2131624153;
        public static final int umeng_socialize_share=2131624154;
        public static final int umeng_socialize_sharetodouban=2131624155;
        public static final int umeng_socialize_sharetolinkin=2131624156;
        public static final int umeng_socialize_sharetorenren=2131624157;
        public static final int umeng_socialize_sharetosina=2131624158;
        public static final int umeng_socialize_sharetotencent=2131624159;
        public static final int umeng_socialize_sharetotwitter=2131624160;
        public static final int umeng_socialize_sina=2131624161;
        public static final int umeng_socialize_sms=2131624162;
        public static final int umeng_socialize_text_add_custom_platform=2131624163;
        public static final int umeng_socialize_text_alipay_key=2131624164;
        public static final int umeng_socialize_text_dingding_key=2131624165;
        public static final int umeng_socialize_text_douban_key=2131624166;
        public static final int umeng_socialize_text_dropbox_key=2131624167;
        public static final int umeng_socialize_text_evernote_key=2131624168;
        public static final int umeng_socialize_text_facebook_key=2131624169;
        public static final int umeng_socialize_text_facebookmessager_key=2131624170;
        public static final int umeng_socialize_text_flickr_key=2131624171;
        public static final int umeng_socialize_text_foursquare_key=2131624172;
        public static final int umeng_socialize_text_googleplus_key=2131624173;
        public static final int umeng_socialize_text_instagram_key=2131624174;
        public static final int umeng_socialize_text_kakao_key=2131624175;
        public static final int umeng_socialize_text_laiwangdynamic_key=2131624176;
        public static final int umeng_socialize_text_line_key=2131624177;
        public static final int umeng_socialize_text_linkedin_key=2131624178;
        public static final int umeng_socialize_text_more_key=2131624179;
        public static final int umeng_socialize_text_pinterest_key=2131624180;
        public static final int umeng_socialize_text_pocket_key=2131624181;
        public static final int umeng_socialize_text_qq_key=2131624182;
        public static final int umeng_socialize_text_qq_zone_key=2131624183;
        public static final int umeng_socialize_text_renren_key=2131624184;
        public static final int umeng_socialize_text_sina_key=2131624185;
        public static final int umeng_socialize_text_tencent_key=2131624186;
        public static final int umeng_socialize_text_tumblr_key=2131624187;
        public static final int umeng_socialize_text_twitter_key=2131624188;
        public static final int umeng_socialize_text_vkontakte_key=2131624189;
        public static final int umeng_socialize_text_waitting_share=2131624190;
        public static final int umeng_socialize_text_weixin_circle_key=2131624191;
        public static final int umeng_socialize_text_weixin_fav_key=2131624192;
        public static final int umeng_socialize_text_weixin_key=2131624193;
        public static final int umeng_socialize_text_wenxin_fav=2131624194;
        public static final int umeng_socialize_text_whatsapp_key=2131624195;
        public static final int umeng_socialize_text_ydnote_key=2131624196;
        public static final int umeng_socialize_text_yixin_key=2131624197;
        public static final int umeng_socialize_text_yixincircle_key=2131624198;
    }

    public static final class style {
        public static final int ACPLDialog=2131689472;
        public static final int Theme_UMDefault=2131689761;
        public static final int Theme_UMDialog=2131689762;

        public static final int umeng_socialize_action_bar_item_im=2131689847;
        public static final int umeng_socialize_action_bar_item_tv=2131689848;
        public static final int umeng_socialize_action_bar_itemlayout=2131689849;
        public static final int umeng_socialize_divider=2131689850;
        public static final int umeng_socialize_edit_padding=2131689851;
        public static final int umeng_socialize_list_item=2131689852;
        public static final int umeng_socialize_popup_dialog=2131689853;
    }
    public static final class layout{
        public static final int socialize_share_menu_item=2131361860;
        public static final int umeng_socialize_oauth_dialog=2131361863;
        public static final int umeng_socialize_share=2131361864;
    }
    public static final class id{
        public static final int progress_bar_parent=2131230895;
        public static final int root=2131230910;
        public static final int socialize_image_view=2131230937;
        public static final int socialize_text_view=2131230938;
        public static final int umeng_back=2131230991;
        public static final int umeng_del=2131230992;
        public static final int umeng_image_edge=2131230993;
        public static final int umeng_share_btn=2131230994;
        public static final int umeng_share_icon=2131230995;
        public static final int umeng_socialize_follow=2131230996;
        public static final int umeng_socialize_follow_check=2131230997;
        public static final int umeng_socialize_share_bottom_area=2131230998;
        public static final int umeng_socialize_share_edittext=2131230999;
        public static final int umeng_socialize_share_titlebar=2131231000;
        public static final int umeng_socialize_share_word_num=2131231001;
        public static final int umeng_socialize_titlebar=2131231002;
        public static final int umeng_title=2131231003;
        public static final int umeng_web_title=2131231004;
        public static final int webView=2131231010;

    }
    public static final class drawable{
        public static final int ic_close=2131165276;
        public static final int share_freind=2131165300;
        public static final int share_qq=2131165301;
        public static final int share_qr_bg=2131165302;
        public static final int share_qx=2131165303;
        public static final int share_zone=2131165305;
        public static final int umeng_socialize_back_icon=2131165314;
        public static final int umeng_socialize_btn_bg=2131165315;
        public static final int umeng_socialize_copy=2131165316;
        public static final int umeng_socialize_copyurl=2131165317;
        public static final int umeng_socialize_delete=2131165318;
        public static final int umeng_socialize_edit_bg=2131165319;
        public static final int umeng_socialize_fav=2131165320;
        public static final int umeng_socialize_menu_default=2131165321;
        public static final int umeng_socialize_more=2131165322;
        public static final int umeng_socialize_qq=2131165323;
        public static final int umeng_socialize_qzone=2131165324;
        public static final int umeng_socialize_share_music=2131165325;
        public static final int umeng_socialize_share_video=2131165326;
        public static final int umeng_socialize_share_web=2131165327;
        public static final int umeng_socialize_sina=2131165328;
        public static final int umeng_socialize_sms=2131165329;
        public static final int umeng_socialize_wechat=2131165330;
        public static final int umeng_socialize_wxcircle=2131165331;
    }
    public static final class dimen{
        public static final int alphabet_size=2131099722;
        public static final int umeng_socialize_pad_window_height=2131099890;
        public static final int umeng_socialize_pad_window_width=2131099891;
    }
    public static final class color{
        public static final int umeng_socialize_color_group=2131034229;
        public static final int umeng_socialize_comments_bg=2131034230;
        public static final int umeng_socialize_divider=2131034231;
        public static final int umeng_socialize_edit_bg=2131034232;
        public static final int umeng_socialize_grid_divider_line=2131034233;
        public static final int umeng_socialize_list_item_bgcolor=2131034234;
        public static final int umeng_socialize_list_item_textcolor=2131034235;
        public static final int umeng_socialize_shareactivity=2131034236;
        public static final int umeng_socialize_shareactivitydefault=2131034237;
        public static final int umeng_socialize_text_friends_list=2131034238;
        public static final int umeng_socialize_text_share_content=2131034239;
        public static final int umeng_socialize_text_time=2131034240;
        public static final int umeng_socialize_text_title=2131034241;
        public static final int umeng_socialize_text_ucenter=2131034242;
        public static final int umeng_socialize_ucenter_bg=2131034243;
        public static final int umeng_socialize_web_bg=2131034244;
    }
}
