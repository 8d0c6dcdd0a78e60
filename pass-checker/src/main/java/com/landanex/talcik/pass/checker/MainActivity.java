/*
 * Checks whether a typed password appears in a bundled word list. A tap on the image button starts
 * a background task that lower-cases the input, reads the asset password.txt line by line, and
 * compares each lower-cased line to it. A match stores the same string reference in checking. The
 * result step then compares checking to theirpass by reference to choose between the found and
 * not-found toast, dialog and notification. The activity fields are shared by the click handler,
 * the task's worker thread and the UI thread.
 */
package com.landanex.talcik.pass.checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.LogCatBroadcaster;

public class MainActivity extends Activity {
public EditText edt1;
private ImageButton btn1;
/**
 * theirpass holds the lower-cased input set in onPreExecute; checking is set to that same
 * reference on a match and is never cleared, so it keeps a prior run's value until the next match.
 */
public String theirpass ;
public String checking ;
private TextView tv1, tv2;
private Typeface typeface, boldTypeface;
	@Override
	public void onCreate(Bundle savedInstanceState) {

	LogCatBroadcaster.start(this);
		  super.onCreate(savedInstanceState);
          //This is to hide the title bar
           requestWindowFeature(Window.FEATURE_NO_TITLE);
        
           //this is to make the application cover whole screen in android devices
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
          
           // RGBA_8888 gives the window 8 bits per channel, and the dither flag is added alongside
           // it.
           getWindow().setFormat(PixelFormat.RGBA_8888);
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
           
           
		        // setContentView has to come after requestWindowFeature, because the platform
		        // rejects feature requests once content is set.
		        setContentView(R.layout.main);
		        
		       
		        
		        
		         btn1 = (ImageButton) findViewById(R.id.bt1);
		         edt1 = (EditText) findViewById(R.id.edt1);
		         edt1.setTextSize(25);
		         tv1 = (TextView) findViewById(R.id.tv1);
		         tv1.setTextSize(25);
		         typeface = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "textreg.ttf"); 
		         boldTypeface = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "textBold.ttf"); 
		         tv1.setTypeface(typeface);
		         tv2 = (TextView) findViewById(R.id.tv2);
		         tv2.setTypeface(typeface);
		         
		        btn1.setOnClickListener(new ButtonClickListener());
		
	}
	class ButtonClickListener implements View.OnClickListener {

	        public void onClick(View v) {
	        	 // execute() calls onPreExecute on this thread before returning, so theirpass
	        	 // already holds the new lower-cased input by the comparison below, while
	        	 // doInBackground runs later on a worker thread.
	        	 new DoInBackground().execute();
	        	 
	        	 // This compares references, not contents: it is true only when checking and
	        	 // theirpass point to the same String object, as set at the match step in
	        	 // doInBackground.
	        	 if(checking == theirpass){
		        		 Toast.makeText(MainActivity.this, "im there",Toast.LENGTH_LONG).show();
		        		 System.out.println("i just checked if its there");
		        		 tv1.setText("We found your password, click the menu for tips");
		        	 
	        	 }
	        	 
       	 
	        	// the password itself is masked so it never reaches the log
	        	System.out.println ("before i read file" + " theirpass =s " + (theirpass != null ? "***" : null));
       	 System.out.println ("before i read file" + " checking" + " =s " + (checking != null ? "***" : null));
    	 System.out.println ("after" + " reading" + " theirpass" + " =s " + (theirpass != null ? "***" : null));
    	 System.out.println ("after i read file" + " checking" + " =s " + (checking != null ? "***" : null));
	        }
	 
	    }
	
	
	
private class DoInBackground extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {
	/**
	 * mLine is written on the worker thread and read by ProgressTitleUpdater on the UI thread.
	 */
	String mLine;
	ProgressDialog dialog;
	  


	/**
	 * One Runnable is reused for every line posted to the UI thread.
	 */
	private Runnable changeMessage = new ProgressTitleUpdater();
	
	@Override
	protected void onPreExecute() {
		
	    // The last argument makes the dialog indeterminate, so it shows a spinner instead of a
	    // percentage.
	    dialog = ProgressDialog.show(MainActivity.this, "Searching.... ", "This may take a bit... \n Tip -\nFeel free to press the home button and we'll notify you when we're finished. \n(Just don't swipe us away)" ,true);
	    // Lower-casing here and lower-casing each file line together make the match
	    // case-insensitive: input "Dragon" matches a line "dragon".
	    theirpass = edt1.getText().toString().toLowerCase();
	}
	
	class ProgressTitleUpdater implements Runnable{

		 public void run() {
			
			    // This reads mLine when the UI thread runs it, so the title may show a later line
			    // than the one that posted it, or null once the loop has ended.
			    dialog.setTitle("Searching..." + mLine);

			 }
		 }
	@Override
    protected Void doInBackground(Void... params) {
		 
        // It is declared outside the try so the finally block can close it.
        BufferedReader reader = null;

        try {
                reader = new BufferedReader(
                new InputStreamReader(getAssets().open("password.txt")));

                // do reading, usually loop until end of file reading
                mLine = reader.readLine();
                System.out.println ("starting to read line in buffer");

                // The loop ends at end of file, when readLine returns null.
                while (mLine != null){
                
                   //process line
                   runOnUiThread (changeMessage);

                	if (mLine.toLowerCase().equals(theirpass)){
                

                		// closing the reader makes the next readLine throw and ends the loop
                		reader.close();
                		
                		// checking takes the very reference of theirpass, which is what lets the
                		// == tests in onClick and onPostExecute succeed.
                		checking = theirpass;
                		Log.d("if statement in mline", "password matched");
                		System.out.println ("closed reader");
                		mLine = null;
                	}
                    mLine = reader.readLine();
                 
                   
                }

               

        }  catch (IOException e) {
        }finally {
             // reader stays null if opening the asset failed; closing a BufferedReader that is
             // already closed has no further effect.
             if (reader != null){
                 
                 try {
                     reader.close();
                 } catch (IOException e) {
                                           //log the exception
                	 Log.d("Catch buffer","i failed the catch in finally for reading lines");
                 }
             }
        }
		// The result type is Void, so the outcome reaches onPostExecute only through the checking
		// field.
		return null;
		
    }

	/**
	 * This runs on the UI thread after doInBackground returns, and the reference test picks the
	 * found or not-found branch.
	 */
	protected void onPostExecute(Void result) {
	       
		if (checking == theirpass){
     		 Toast.makeText(MainActivity.this, "I have your password.",Toast.LENGTH_LONG).show();
     		 System.out.println ("i just checked if its there");
     		 tv1.setText("We found your password, click the menu for tips");
    	 
		 
		
		 // Both branches dismiss the progress dialog, but in a different order relative to the
		 // alert and notification.
		 dialog.dismiss();
		 FoundNoti();
		 alertdialog();
		 
		}
	
		else{
			
			 Toast.makeText(MainActivity.this, "Good job, the password is not there.",Toast.LENGTH_LONG).show();
			 tv1.setText("");
			 alertdialog2();
			 cantfindNoti();
			 dialog.dismiss();	  
		}		
		
		 

    }

	@Override
	public void onCancel(DialogInterface dialog) {
	    // This asks the task to stop with thread interruption, then dismisses the dialog passed
	    // in.
	    cancel(true);
	    dialog.dismiss();
	}
}

/**
 * Opens the explain screen; it is called from the explainapp menu item.
 */
public void explainAppActivity(){
	Intent explainAppClick = new Intent(this, explain.class);
	startActivity(explainAppClick);
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menus, menu);
	return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.explainapp:
	explainAppActivity();
	return true;

	default:
	// Any other item falls back to the default handling.
	return super.onOptionsItemSelected(item);
	}
	}
	class CloseDialogListener implements DialogInterface.OnClickListener {
	    public void onClick(DialogInterface dialog, int id) {
	         dialog.dismiss();
	    }
	 }
	
	class NotFoundDialogListener implements DialogInterface.OnClickListener {
	    public void onClick(DialogInterface dialog, int id) {
	         dialog.dismiss();
	    }
	 }
	
	/**
	 * Shown from onPostExecute when a match was found; its Close button dismisses it.
	 */
	public void alertdialog(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		 	builder.setMessage("We found your password.\nWhich means hackers can easily find it too \nStill confused? click the menu and explain me.");
	            builder.setPositiveButton("Close", new CloseDialogListener());
	            
	            builder.create();
	            builder.show();
	}
	
	/**
	 * The not-found counterpart of alertdialog, differing only in its message and listener class.
	 */
	public void alertdialog2(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		 	builder.setMessage("We can't find your password.\nStill confused? click the menu and explain me.");
	            builder.setPositiveButton("Close", new NotFoundDialogListener());
	            
	            builder.create();
	            builder.show();
	            
	            
	}
	
	
	/////////////////////////////////////////////////////
	////// Notifications
	///// Found one
	private void FoundNoti(){
		NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 long when = System.currentTimeMillis();
		    Notification notification = new Notification(R.drawable.passicon, "Finished searching", when);
		 
		    // Tapping the notification starts MainActivity, and FLAG_ACTIVITY_NEW_TASK lets it
		    // launch from outside an activity context.
		    Intent intenttogo = new Intent(MainActivity.this, MainActivity.class);
		    intenttogo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    // Request code 0 and flags 0 are shared with cantfindNoti, so both map to the same
		    // PendingIntent for this same Intent.
		    PendingIntent pnd = PendingIntent.getActivity(getApplicationContext(), 0, intenttogo, 0);
		    notification.setLatestEventInfo(getApplicationContext(), "Finished Searching",
		            "We found your password.", pnd);
		    // Both notification methods use id 1, so a later result replaces an earlier one in the
		    // status bar instead of adding a second.
		    notificationManager.notify(1, notification);
	}
	
	/**
	 * Same as FoundNoti apart from the message text.
	 */
	private void cantfindNoti(){
		NotificationManager notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 long when = System.currentTimeMillis();
		    Notification notification = new Notification(R.drawable.passicon, "Finished searching", when);

		    Intent intenttogo = new Intent(MainActivity.this, MainActivity.class);
		    intenttogo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    PendingIntent pnd = PendingIntent.getActivity(getApplicationContext(), 0, intenttogo, 0);
		    notification.setLatestEventInfo(getApplicationContext(), "Finished Searching",
		            "We can't find your password.", pnd);
		    notificationManager.notify(1, notification);
	}

}
