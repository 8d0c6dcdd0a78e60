/*
 * Shows a full-screen page with no title bar, holding explanatory text about the password check
 * and a short question-and-answer list. It is opened from MainActivity's options menu. All its
 * work happens in onCreate, in a fixed order: window features and flags first, then the layout,
 * then the text assigned to the single TextView.
 */
package com.landanex.talcik.pass.checker;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.LogCatBroadcaster;

public class explain extends Activity{
/**
 * Set once in onCreate after setContentView; calling findViewById before the layout is set would
 * return null.
 */
public TextView expl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, which is why this comes ahead
	    // of the layout.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        //this is to make the application cover whole screen in android devices
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        // This requests the same feature again and is still placed ahead of setContentView, as the
        // platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        // 8-bit-per-channel surface with dithering, as in MainActivity.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.explained);
		expl = (TextView) findViewById(R.id.expl);
		
		// The text is built by chaining appends on one StringBuffer and converting it once with
		// toString. The embedded \n sequences give the paragraph and question breaks, and one
		// piece joins two literals with + before it is appended.
		expl.setText(new StringBuffer().append("This is an app for your security.  We want to make sure your password is secure. ").append("The only way for us to do that is to match it with a compiled list of passwords ").append("that hackers and penetration testers use. A penetration tester is a worker that hacks his companies website for security holes. ").append("The reason why you should use this is because if your password is in this list that took me one minute to find off Google, then your account that you use this password on is in danger of easily being hacked. ").append("We would like you to use this app to see if your password is on a common list for hackers. So you know how easily you can be hacked. \n\n ").append(" Theres over 10 thousand password in here. Just wait and see how long it takes to find a password in only minutes. ").append(" Please be aware that just because your password may not be in these lists in this app, doesn't mean it wont be in another list. Finding a password that is not in the list doesn't give you immunity, just a delay or a chance of being skipped because you have a harder password. ").append(" So please understand, if you get hacked and your password was not in a common list of passwords that hackers use, don't come crying to us. ").append(" Also remember we will never log your password, the list is checking a list that installs on your phone.").append(" \n\n After telling you about what this app does we're going to tell you some common Qs and As \n\n " + "Q. Will you keep a log of my password? \n")
				.append("A. No! We are not going to go to jail for just one persons password, sorry but you're just not that important for me to ruin my life. \n \n").append("Q. What should I do if my password is found? \n")
				.append("A. We highly recommend not using that password for important websites - bank logins, company sites, emails where recovery passwords can be sent etc. \n\n").append("Q. My password wasn't found, I am safe!? \n")
				.append("A. Not even close, this is just a couple lists found off the internet through a Google search.  They have many more, some better, some worse. \n\n").append("Q. How do I make a secure password? \n")
				.append("A. Nothing is 100% secure. But you can make it really hard for hackers so hopefully they move to the next account \n\n Non dictionary words, 2 special characters, 2 uppercase and 2 lowercase is considered the hardest to guess password variation available. \n")
				.append("but please don't go 12?!ABcd... be smart about it.").toString());
	}

}
