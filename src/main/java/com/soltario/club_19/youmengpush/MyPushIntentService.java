/*
 * Turns each incoming push message into a system notification whose tap opens an activity chosen
 * by the push's extra type. onMessage passes the current message to custom. custom re-parses the
 * raw payload with Gson, builds the notification from the body's ticker, title and text, and gets
 * the tap target from startIntent. Every push uses the same PendingIntent request code and
 * notification id.
 */
package com.soltario.club_19.youmengpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.gson.Gson;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.CollectVedioDetailsActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.SpecialMerchantDetailsInfoActivity;
import com.soltario.club_19.activity.WonderfulEventBackDetailsInfoActivity;
import com.soltario.club_19.activity.WonderfulEventYuGaoDetailsInfoActivity;
import com.soltario.club_19.model.PushAll;
import com.soltario.club_19.model.PushAllFather;

public class MyPushIntentService extends UmengBaseIntentService {
	
	
	
  private static final String TAG = MyPushIntentService.class.getName();
  
  @Override
  protected void onMessage(Context context, Intent intent) {
	super.onMessage(context, intent);
	boolean isClickOrDismissed = true;
	custom(context, getMessage());
  }

  @SuppressLint("NewApi")
  public void custom(Context context, UMessage msg) {
	  
	  // Re-parse the raw push payload into the model classes
	  Gson mGson = new Gson();
	  // The raw payload is serialized back to JSON and read into PushAllFather. Each level of the
	  // model is reached through getNameValuePairs(), which is why body and extra fields sit
	  // behind these chained calls.
	  String  aa = mGson.toJson(msg.getRaw());
	  PushAllFather mPushAllFather = mGson.fromJson(aa,PushAllFather.class);
	  PushAll pmPushAll = mPushAllFather.getNameValuePairs();
	  
	  
       	   NotificationManager notificationManager =(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
       	   Intent intent = startIntent(pmPushAll,context);
       	   // A fixed request code with FLAG_UPDATE_CURRENT makes every push reuse one
       	   // PendingIntent, and its extras are overwritten by the latest push. From Android 12 a
       	   // PendingIntent must say whether it is mutable.
       	   PendingIntent pendingIntent = PendingIntent.getActivity(this, 100,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
 	  Notification.Builder builder = new Notification.Builder(this)
       	   .setContentIntent(pendingIntent)
      	   .setSmallIcon(R.drawable.about_19_logo)
      	   .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.about_19_logo))
      	   .setWhen(System.currentTimeMillis())
      	   .setTicker(pmPushAll.getBody().getNameValuePairs().getTicker())
      	   .setAutoCancel(true)
      	   .setContentTitle(pmPushAll.getBody().getNameValuePairs().getTitle())
      	   .setContentText(pmPushAll.getBody().getNameValuePairs().getText());
      	   // From Android 8 a notification is shown only in one of the app's channels.
      	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      	   	// This runs on every push. Re-creating an existing "push" channel does not reset its
      	   	// importance, so the first-created settings stay.
      	   	notificationManager.createNotificationChannel(new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
      	   	builder.setChannelId("push");
      	   }
      	   	Notification  notification = builder.build();

       	   // A fixed id of 110 means each new push replaces the notification already shown instead
       	   // of adding another one.
       	   notificationManager.notify(110,notification);
  }

  
  
  
  // Chooses the activity to open from the push's extra type; falls back to the home screen
  private Intent startIntent(PushAll pushAll,Context context){
	  Intent intent = null;
	// The constant is on the left, so a null type fails every comparison and falls through to
	// HomeActivity instead of throwing.
	if("event_review".equals(pushAll.getExtra().getNameValuePairs().getType())){
		intent = new Intent(context, WonderfulEventBackDetailsInfoActivity.class);
	}else if("event_preview".equals(pushAll.getExtra().getNameValuePairs().getType())){
		intent = new Intent(context, WonderfulEventYuGaoDetailsInfoActivity.class);
	}else if("video".equals(pushAll.getExtra().getNameValuePairs().getType())){
		intent = new Intent(context, CollectVedioDetailsActivity.class);
	}else if("merchant".equals(pushAll.getExtra().getNameValuePairs().getType())){
		intent = new Intent(context, SpecialMerchantDetailsInfoActivity.class);
	}
	
	// Only the detail screens get FLAG_ACTIVITY_NEW_TASK and "info_id". For example, type "video"
	// opens CollectVedioDetailsActivity with info_id set to the object_id, while an unknown type
	// such as "news" opens HomeActivity with no extras.
	if(null !=intent){
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("info_id",pushAll.getExtra().getNameValuePairs().getObject_id());
	}else{
		intent = new Intent(context, HomeActivity.class);
	}
	  
	 
	  return intent;
  }
  
  
}
