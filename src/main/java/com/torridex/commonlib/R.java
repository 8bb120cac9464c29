package com.torridex.commonlib;

public final class R {
    public static final class anim {
        /** Animation for go show effect. */
        public static final int common_anim_goshow=0x7f040000;
        public static final int common_anim_rounding=0x7f040001;
    }
    public static final class color {
        public static final int common_back=0x7f050000;
        public static final int common_whrite=0x7f050001;
        public static final int common_orange=0x7f050002;
        public static final int mhm_color_dialog_text=0x7f050003;
        public static final int custom_dialog_translucent_background=0x7f050004;
        /** Dialog button text color define from MHM LIB */
        public static final int custom_dialog_white_button_color=0x7f050005;
        public static final int custom_dialog_green_button_color=0x7f050006;
        public static final int custom_dialog_red_button_color=0x7f050007;
        /** APP WALL STYLE */
        public static final int common_color_snowwhite=0x7f050008;
        public static final int common_color_app_wall_bg=0x7f050009;
        /** The selected color for background color. */
        public static final int common_color_list_selected=0x7f05000a;
        /** COMMON STYLE OF THE APP. */
        public static final int common_color_text_normal=0x7f05000b;
        public static final int common_color_text_gray=0x7f05000c;
        public static final int common_color_list_divider=0x7f05000d;
    }
    public static final class dimen {
        /** Dialog content text size. */
        public static final int custom_dialog_content_text_size=0x7f060000;
        /** Dialog button text size. */
        public static final int custom_dialog_button_text_size=0x7f060001;
        /** The small text size for list. */
        public static final int common_small_text_size=0x7f060002;
        public static final int common_small_text_size2=0x7f060003;
        public static final int common_normal_text_size=0x7f060004;
        public static final int common_normal_text_size2=0x7f060005;
        public static final int common_big_text_size=0x7f060006;
        public static final int common_big_text_size2=0x7f060007;
    }
    public static final class drawable {
        public static final int custom_dialog_bg=0x7f020031;
        public static final int custom_dialog_btn_white=0x7f020036;
        public static final int custom_dialog_btn_green=0x7f020032;
        public static final int custom_dialog_btn_red=0x7f020034;
        public static final int custom_dialog_btn_white_pressed=0x7f020037;
        public static final int custom_dialog_btn_green_pressed=0x7f020033;
        public static final int custom_dialog_btn_red_pressed=0x7f020035;
        public static final int app_wall_item_bg=0x7f020004;
        public static final int app_wall_item_bg_press=0x7f020005;
        public static final int app_wall_icon=0x7f020000;
        public static final int app_wall_icon_press=0x7f020003;
        public static final int app_wall_icon_corner_red_press=0x7f020002;
        public static final int app_wall_icon_corner_red=0x7f020001;
        public static final int arrow_go_to_download=0x7f020006;
        public static final int corner_tip=0x7f020030;
        /** APP wall icon. */
        public static final int common_app_wall_icon_sel=0x7f020019;
        public static final int common_app_wall_icon_corner_red_sel=0x7f020018;
        public static final int common_app_wall_list_item_bg=0x7f02001a;
        public static final int common_list_header_bg=0x7f020023;
        public static final int common_bg_process_dialog=0x7f02001b;
        public static final int common_dlg_btn_green_sel=0x7f02001c;
        public static final int common_dlg_btn_red_sel=0x7f02001d;
        public static final int common_dlg_btn_white_sel=0x7f02001e;
        public static final int common_dlg_white_btn_text=0x7f020020;
        public static final int common_dlg_green_btn_text=0x7f02001f;
        public static final int common_ic_waiting_purgy=0x7f020022;
        public static final int common_ic_goshow=0x7f020021;
        public static final int common_logo_eyeprotection=0x7f020025;
        public static final int common_logo_callrecorder=0x7f020024;
        public static final int common_logo_fakecall=0x7f020026;
        public static final int common_logo_photoeditor=0x7f020029;
        public static final int common_logo_photocollage=0x7f020028;
        public static final int common_logo_screenshot=0x7f02002d;
        public static final int common_logo_qrbarcode_scanner=0x7f02002b;
        public static final int common_logo_ringtonemaker=0x7f02002c;
        public static final int common_logo_voicerecorder=0x7f02002f;
        public static final int common_logo_voicechanger=0x7f02002e;
        public static final int common_logo_honeyvideo=0x7f020027;
        public static final int common_logo_photoframe=0x7f02002a;
    }
    public static final class id {
        /** Header of app wall list. */
        public static final int layout_app_wall_header=0x7f090018;
        public static final int title_divider=0x7f090019;
        public static final int layout_app_wall_list=0x7f09001a;
        public static final int list_apps=0x7f09001b;
        public static final int loading_process_dialog_progressBar=0x7f09001d;
        public static final int loading_text=0x7f09001e;
        public static final int parent_layout=0x7f09001f;
        public static final int bottom_buttons=0x7f090022;
        public static final int dlg_content=0x7f090020;
        public static final int dlg_msg=0x7f090021;
        public static final int positiveButton=0x7f090023;
        public static final int neutralButton=0x7f090026;
        public static final int bottom_buttons_extra=0x7f090025;
        public static final int negativeButton=0x7f090024;
        public static final int layout_record_item=0x7f09001c;
        public static final int app_wall_icon_btn=0x7f090017;
        public static final int app_icon=0x7f090013;
        public static final int app_name_text=0x7f090014;
        public static final int app_description=0x7f090015;
    }
    public static final class layout {
        public static final int common_app_wall_list=0x7f030003;
        public static final int common_app_wall_list_item=0x7f030004;
        public static final int common_process_dialog=0x7f030005;
        public static final int common_app_wall_icon=0x7f030002;
        public static final int custom_dialog=0x7f030006;
    }
    public static final class string {
        /** Common strings. */
        public static final int common_lang_about=0x7f070000;
        public static final int common_lang_add=0x7f070001;
        public static final int common_lang_add_from_contacts=0x7f070002;
        public static final int common_lang_call=0x7f070003;
        public static final int common_lang_share_message=0x7f070004;
        public static final int common_lang_about_message=0x7f070005;
        public static final int common_lang_cancel=0x7f070006;
        public static final int common_lang_delete_confirm_msg=0x7f070007;
        public static final int common_lang_count=0x7f070008;
        public static final int common_lang_delete=0x7f070009;
        public static final int common_lang_directory=0x7f07000a;
        public static final int common_lang_export=0x7f07000b;
        public static final int common_lang_feedback=0x7f07000c;
        public static final int common_lang_feedback_msg=0x7f07000d;
        public static final int common_lang_rate_5_star_msg=0x7f07000e;
        public static final int common_lang_input_file_name=0x7f07000f;
        public static final int common_lang_later=0x7f070010;
        public static final int common_lang_loading=0x7f070011;
        public static final int common_lang_message=0x7f070012;
        public static final int common_lang_never=0x7f070013;
        public static final int common_lang_no_record=0x7f070014;
        public static final int common_lang_error_missing_file=0x7f070015;
        public static final int common_lang_error_no_sd_card=0x7f070016;
        public static final int common_lang_error_no_space=0x7f070017;
        public static final int common_lang_ok=0x7f070018;
        public static final int common_lang_rate=0x7f070019;
        public static final int common_lang_saving=0x7f07001a;
        public static final int common_lang_send=0x7f07001b;
        public static final int common_lang_send_mail=0x7f07001c;
        public static final int common_lang_settings=0x7f07001d;
        public static final int common_lang_share=0x7f07001e;
        public static final int common_lang_export_ok=0x7f07001f;
        public static final int common_lang_delete_record_confirm_msg=0x7f070020;
        public static final int common_lang_call_recorder=0x7f070021;
        public static final int common_lang_no_sd_card=0x7f070022;
        public static final int common_lang_not_enough_storage=0x7f070023;
        public static final int common_lang_voice_recorder=0x7f070024;
        public static final int common_lang_super_screenshot=0x7f070025;
        public static final int common_lang_show_notitication=0x7f070026;
        public static final int common_lang_record_volume_string=0x7f070027;
        public static final int common_lang_adjust_record_volume=0x7f070028;
        public static final int common_lang_prompt_record_volume=0x7f070029;
        public static final int common_lang_edit=0x7f07002a;
        public static final int common_lang_change=0x7f07002b;
        public static final int common_appwall_voice_recorder=0x7f07002c;
        public static final int common_appwall_voice_recorder_description=0x7f07002d;
        public static final int common_appwall_call_recorder=0x7f07002e;
        public static final int common_appwall_call_recorder_description=0x7f07002f;
        public static final int common_appwall_eye_protection=0x7f070032;
        public static final int common_appwall_eye_protection_description=0x7f070033;
        public static final int common_appwall_screenshot=0x7f070030;
        public static final int common_appwall_screenshot_description=0x7f070031;
        public static final int common_appwall_qr_barcode_scanner=0x7f070034;
        public static final int common_appwall_qr_barcode_scanner_description=0x7f070035;
        public static final int common_appwall_photo_editor=0x7f070038;
        public static final int common_appwall_photo_editor_description=0x7f070039;
        public static final int common_appwall_photo_collage=0x7f07003a;
        public static final int common_appwall_photo_collage_description=0x7f07003b;
        public static final int common_appwall_title_top_free=0x7f07003c;
        public static final int common_appwall_fake_call=0x7f07003f;
        public static final int common_appwall_fake_call_description=0x7f070040;
        public static final int common_appwall_ringtone_maker=0x7f070036;
        public static final int common_appwall_ringtone_maker_description=0x7f070037;
        public static final int common_appwall_voice_changer=0x7f07003d;
        public static final int common_appwall_voice_changer_description=0x7f07003e;
        public static final int common_appwall_honey_video=0x7f070046;
        public static final int common_appwall_honey_video_description=0x7f070047;
        public static final int common_appwall_photo_frame=0x7f070044;
        public static final int common_appwall_photo_frame_description=0x7f070045;
        public static final int common_lang_exit_message=0x7f070041;
        public static final int common_lang_exit=0x7f070042;
        public static final int common_lang_more=0x7f070043;
        public static final int common_lang_rename_file=0x7f070048;
        public static final int common_lang_text_size=0x7f070049;
        public static final int common_lang_text_delete=0x7f07004a;
        public static final int common_lang_same_name_file_exists=0x7f07004b;
        public static final int common_lang_delete_items_confirm_msg=0x7f07004c;
        public static final int common_lang_share_by=0x7f07004d;
    }
    public static final class style {
        /** Definition of the style for process dialog. */
        public static final int common_process_dialog_style=0x7f080001;
        /**
         * Definition of the style for custom dialog.
         */
        public static final int Custom_Dialog=0x7f080000;
    }
}
