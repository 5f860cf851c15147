package com.baidu.android.pushservice.sdk;

public final class R {
	
	public static final class layout {
		
		public static final int bpush_download_progress = 0x7f040048;
		
		public static final int bpush_media_list = 0x7f040049;
		
		public static final int bpush_media_list_item = 0x7f04004a;
		
		public static final int notification_custom_builder = 0x7f0400ae;
	}
	
	public static final class id {
		
		public static final int bpush_download_icon = 0x7f0e00f3;
		
		public static final int bpush_download_progress = 0x7f0e00f7;
		
		public static final int bpush_media_list_from_text = 0x7f0e00fd;
		
		public static final int bpush_media_list_img = 0x7f0e00fb;
		
		public static final int bpush_media_list_return_btn = 0x7f0e00f8;
		
		public static final int bpush_media_list_time_text = 0x7f0e00fe;
		
		public static final int bpush_media_list_title = 0x7f0e00fc;
		
		public static final int bpush_media_none_layout = 0x7f0e00f9;
		
		public static final int bpush_progress_percent = 0x7f0e00f4;
		
		public static final int bpush_progress_text = 0x7f0e00f6;
		
		public static final int bpush_progress_title = 0x7f0e00f5;
		
		public static final int bpush_type_listview = 0x7f0e00fa;
		
		public static final int notification_icon = 0x7f0e01bb;
		
		public static final int notification_text = 0x7f0e01bd;
		
		public static final int notification_time = 0x7f0e01be;
		
		public static final int notification_title = 0x7f0e01bc;
	}
	
	public static final class drawable {
		
		public static final int bpush_gray_logo = 0x7f020047;
		
		public static final int bpush_list_item_bg = 0x7f020048;
		
		public static final int bpush_message_prompt = 0x7f020049;
		
		public static final int bpush_return_btn = 0x7f02004a;
		
		public static final int bpush_top_bg = 0x7f02004b;
		
		public static final int simple_notification_icon = 0x7f02014a;
	}
}
