/*
 * Checks whether a typed password appears in a bundled word list, then reports the result through
 * a toast, the result label, a dialog and a status-bar notification. A tap on the search button
 * starts a DoInBackground task. Its onPreExecute shows a progress dialog and stores the
 * lower-cased entry in theirpass. Its doInBackground scans the hotmail.txt asset line by line and,
 * on a match, sets checking to that same string; onPostExecute then takes the found or not-found
 * path. The two fields are written on the UI thread and on the task's worker thread, and the menu
 * opens the explain activity or a store page.
 */
package com.landanex.talcik.passecure.lite;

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
import android.net.Uri;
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
	
	private ImageButton searchButton;
	
	public EditText edt1;
	
	/**
	 * Lower-cased copy of the edit text, written in onPreExecute and read by the worker thread
	 * while it scans.
	 */
	public String theirpass;	//the entry
	/**
	 * Only ever assigned the theirpass reference itself, so the identity checks with == hold
	 * exactly when the scan matched the current entry.
	 */
	public String checking;		// set to the entry once it is found in the list

	private Typeface regularTypeface;
	private Typeface boldTypeface;
	
	private TextView resultText;
	private TextView hintText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);	
		 
		
	   	// Window features must be requested before setContentView below; the framework rejects a
	   	// request made after the content is set.
	   	this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		
		
		setContentView(R.layout.main);
		searchButton = (ImageButton) findViewById(R.id.bt1);
		
		edt1 = (EditText) findViewById(R.id.edt1);
		
		edt1.setTextSize(25);
		resultText = (TextView) findViewById(R.id.tv1);
		resultText.setTextSize(25);
		// Fonts are read from the app's assets folder by file name.
		regularTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"textreg.ttf");
		boldTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"textBold.ttf");
		
		resultText.setTypeface(regularTypeface);
		hintText = (TextView) findViewById(R.id.tv2);
		hintText.setTypeface(regularTypeface);
		

		// All of the search work starts from this listener.
		searchButton.setOnClickListener(new SearchClickListener());
		
	}
	/**
	 * Opens the explain activity on top of this one; pressing back returns here.
	 */
	public void explainAppActivity()
	{
		startActivity(new Intent(this, explain.class));
		
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menus, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.explainapp:
            explainAppActivity();
            return true;
        // Sends a view intent for the store page, so whichever app handles that link opens it.
        case R.id.buy:
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
    		startActivity(intent);
    		return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
	public void alertdialog()	//if the password was found, it gives the user this alert ("we found your password")
	{	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("We found your password." +
				"\nWhich means hackers can easily find it too. \n" +
				"Still confused? click the menu and explain me.\n\n" +
				"Do you want to check if your next password is on a bigger list? \n" +
				"Buy the full app for over 50,000 passwords.")
		       .setPositiveButton("Yes! I care about my security.", new FoundDialogBuyListener())
		       .setNegativeButton("No! I don't care about my security.", new FoundDialogDismissListener());
		builder.create();
		builder.show();
	}
	/**
	 * Not-found counterpart of alertdialog, shown from onPostExecute when no line matched.
	 */
	public void alertdialog2()
	{
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("We cant find your password.\n" +
				"Great but this is only one small list. \n Hackers use longer lists and if "+
				"you buy the app, you'll have access to what the hacker have too.\n" +
				"That gives you the lead in your security\n " +
				"\n Do you want to be secure?")
		       .setPositiveButton("Yes! I want to be secure.", new NotFoundDialogBuyListener())
		       .setNegativeButton("No! I don't care about my security.", new NotFoundDialogDismissListener());
		builder.create();
		builder.show();
	}
	
    private void FoundNoti()  //Notification to let the user know the search is finished and the password was found
	{
        // Both notification methods use ID 1, so a newer result replaces the older one in the
        // status bar instead of stacking.
        int NOTIFICATION_ID = 1;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        //Get current time to usa as timestamp.
        long when = System.currentTimeMillis();


    //Create the notification
        Notification notification = new Notification(R.drawable.passicon, "Finished searching", when);


    //Set properties and the pending intent
        Context context = getApplicationContext();
        String notificationTitle = "Finished Searching";
        String notificationText = "We found your password.";
        
        // Tapping the notification starts MainActivity again. NEW_TASK is added because the
        // PendingIntent is built from the application context.
        Intent notificationIntent = new Intent(this,MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                0);


        notification.setLatestEventInfo(context, notificationTitle, notificationText, contentIntent);

    //Show the notification
        mNotificationManager.notify(NOTIFICATION_ID, notification);
	}
    /**
     * Same as FoundNoti except for the text: same icon, ticker, ID and tap target.
     */
    private void cantfindNoti()
    {

        int NOTIFICATION_ID = 1;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      //Get current time to usa as timestamp.
      long when = System.currentTimeMillis();


      //Create the notification
          Notification notification = new Notification(R.drawable.passicon, "Finished searching", when);

      //Set properties and the pending intent
          Context context = getApplicationContext();
          String notificationTitle = "Finished Searching";
          String notificationText = "We can't find your password.";
          
          Intent notificationIntent = new Intent(this,MainActivity.class);
          notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                  0);


          notification.setLatestEventInfo(context, notificationTitle, notificationText, contentIntent);

      //Show the notification
          mNotificationManager.notify(NOTIFICATION_ID, notification);
    }
	
	
	class SearchClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view) { 
			
			// execute runs onPreExecute synchronously on this thread, so theirpass already holds
			// the new entry when the next line runs.
			new DoInBackground().execute();
			if (checking == theirpass) 
			{
				Toast.makeText(MainActivity.this, "im there", Toast.LENGTH_LONG).show();
				System.out.println("i just checked if its there");
				resultText.setText("We found your password, click the menu for tips");
			}
			
			// the password itself is never printed
			System.out.println("before i read file theirpass =s " + (theirpass == null ? null : "[hidden]"));
			System.out.println("before i read file checking =s " + (checking == null ? null : "[hidden]"));
			
			System.out.println("after reading theirpass =s " + (theirpass == null ? null : "[hidden]"));
			System.out.println("after i read file checking =s " + (checking == null ? null : "[hidden]"));

			
		}
	} 

	/**
	 * Scans the word list off the UI thread. The progress dialog's title is updated from the
	 * worker through runOnUiThread, and the outcome is read from the outer fields in
	 * onPostExecute.
	 */
	private class DoInBackground extends AsyncTask<Void, CharSequence, Void> implements DialogInterface.OnCancelListener
	{
		ProgressDialog dialog;
		
		String mLine;
		/**
		 * Shared Runnable reposted for every line read; it reads mLine when it runs, so the title
		 * can show a line later than the one that queued it.
		 */
		private Runnable changeMessage = new ProgressTitleUpdater();
		
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(MainActivity.this,
					"Searching.... ",
					"This may take a bit... \n Tip -\n" +
					"Feel free to press the home button and we'll notify " +
					"you when we're finished. " +
					"\n(Just don't swipe us away)",
					true);
			
			// Matching ignores case because both sides are lower-cased. For example, an entry of
			// "PassWord" becomes "password" and matches a list line "Password".
			theirpass = edt1.getText().toString().toLowerCase();
		}
		@Override
		protected Void doInBackground(Void... values) 
		{
			
			BufferedReader br = null;
			try {
				// Reads the asset from the APK with the platform default charset.
				br = new BufferedReader(new InputStreamReader(getAssets().open("hotmail.txt")));
				
				mLine = br.readLine();	// to read the line
				System.out.println("starting to read line in buffer");
				while (mLine!=null){
					
					runOnUiThread(changeMessage);		// changes the title of the dialog box while its reading
					// A line must equal the whole entry. Surrounding spaces are not trimmed, so "
					// abc" does not match "abc".
					if (mLine.toLowerCase().equals(theirpass))
					{
						// After this close, the readLine at the bottom of the loop throws
						// IOException on the closed reader. The empty catch absorbs it, and that
						// is how the scan stops after a match.
						br.close();
						checking = theirpass;
						Log.d("if statement in mline","password found");
						System.out.println ("closed reader");
						mLine = null;
						
					}
					mLine = br.readLine();
				}
			 
			} catch (IOException e) {
			} finally {
				// Runs on every exit path; closing an already closed BufferedReader has no effect.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						Log.d("Catch buffer","i failed the catch in finally for reading lines");
					}
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the scan ends, by the end of the file or by the
			// exception after a match.
			if (checking == theirpass) 
			{
				Toast.makeText(MainActivity.this, "I have your password.",Toast.LENGTH_LONG).show();
				System.out.println("i just checked if its there");
				resultText.setText("We found your password, click the menu for tips");
				dialog.dismiss();
				FoundNoti();
				alertdialog();
				
			}
			else 
			{
				
				Toast.makeText(MainActivity.this, "Good job, the password is not there.", Toast.LENGTH_LONG).show();
				resultText.setText("");
				alertdialog2();
				cantfindNoti();
				dialog.dismiss();
				
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Asks the task to stop, interrupting the worker, and closes the dialog passed in.
			cancel(true);
			dialog.dismiss();
		}
		
		/**
		 * Keeps the progress dialog title in the form "Searching..." followed by the last line
		 * read.
		 */
		class ProgressTitleUpdater implements Runnable {
			@Override
			public void run() {
				dialog.setTitle("Searching..." + mLine);
			}
		}
	}
	/**
	 * Positive button of the found dialog: opens the store page, then closes the dialog.
	 */
	class FoundDialogBuyListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
    		startActivity(intent);
    		dialog.dismiss();
		}
	}
	class FoundDialogDismissListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		}
	/**
	 * Behaves the same as FoundDialogBuyListener, but is attached to the not-found dialog.
	 */
	class NotFoundDialogBuyListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
    		startActivity(intent);
    		dialog.dismiss();
		}
	}
	class NotFoundDialogDismissListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
