/*
 * Shows a static, full-screen page of text that explains the password check and answers common
 * questions; it is opened from MainActivity's menu.
 */
package com.landanex.talcik.passecure.lite;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.LogCatBroadcaster;

public class explain extends Activity {
	
	/**
	 * The only view this activity fills in. It is set once in onCreate and not changed afterwards.
	 */
	public TextView expl;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState); 
   	 	
       // Like MainActivity, this screen removes the title bar and goes full screen; both requests
       // must come before setContentView.
       this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
   	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
   	WindowManager.LayoutParams.FLAG_FULLSCREEN);
   	
        // Asks for the same no-title feature a second time, which leaves the window as the first
        // request already set it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses a 32-bit pixel format with dithering, the same window settings MainActivity
        // applies.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        
       
        // The layout must contain a TextView with id expl; otherwise findViewById returns null and
        // the setText call below throws a NullPointerException.
        setContentView(R.layout.explained);
        
        // Builds one long string through nested StringBuffers. The innermost buffer holds the
        // first two sentences plus "The only way ... list of passwords ". Its toString is appended
        // to the next buffer out, which adds "that hackers and penetration testers use...", and so
        // on outward. Each level adds its fragments after everything nested inside it, so the text
        // reads in source order, ending with the download note added by the outermost buffer.
        // Fragments are not separated automatically, so each one carries its own leading or
        // trailing spaces and line breaks.
        expl = (TextView) findViewById(R.id.expl); expl.setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().
        		append(new StringBuffer().append(new StringBuffer().append
        				(new StringBuffer().append(new StringBuffer().append
        						(new StringBuffer().append(new StringBuffer().append
        								(new StringBuffer().append(new StringBuffer().append
        										(new StringBuffer().append(new StringBuffer().append
        														(new StringBuffer().append
        																(new StringBuffer().append
        																		(new StringBuffer().append
        																				(new StringBuffer().append
        																						("This is an app for your security. " +
        																						" We want to make sure your password is secure. ")
        																								.append("The only way for us to do that is to match it with a compiled list of passwords ")
        																								.toString())
        																								.append("that hackers and penetration testers use. A penetration tester is a worker that hacks his companies website for security holes. ")
        																								.toString())
        																								.append("The reason why you should use this is because if your password is in this list that took me one minute to find off Google, then your account that you use this password on is in danger of easily being hacked. ")
        																								.toString())
        																								.append("We would like you to use this app to see if your password is on a common list for hackers. So you know how easily you can be hacked. \n\n ")
        																								.toString())
        																						
        																								.append(" Theres over 8 thousand password in here. Just wait and see how long it takes to find a password in only minutes. ")
        																								.toString())
        																						.append(" Please be aware that just because your password may not be in these lists included in this app, that it doesn't mean it won't be in another list. Finding a password that is not in the list in this app doesn't give you immunity, just a delay or a chance of being skipped because you have a harder password. ")
        																						.toString())
        																						.append(" So please understand, if you get hacked after using this app, then the hacker is more experienced and has lists that are not on Google.")
        																						.toString())
        																						.append(" Also remember we will never log your password, the list is checking a list that installs on your phone.")
        																						.toString())
        																				.append(" Antivirus can't stop someone who already knows your password.")
        																				.toString())
        																				.append(" \n\n After telling you about what this app does we're going to tell you some common Qs and As" +
        																				" \n\n ")
        																				.toString())
        																				.append("Q. Will you keep a log of my password? \n")
        																				.toString())
        																				.append("A. No! We are not going to go to jail for just one persons password, sorry but you're just not that important for me to ruin my life. \n \n")
        																				.toString())
        																				.append("Q. What should I do if my password is found? \n")
        																				.toString())
        																				.append("A. We highly recommend not using that password for important websites - bank logins, company sites, emails where recovery passwords can be sent etc. \n\n")
        																				.toString())
        																				.append("Q. My password wasn't found, I am safe!? \n")
        																				.toString())
        																				.append("A. Not even close, this is just a couple lists found off the internet through a Google search.  They have many more, some better, some worse. \n\n")
        																				.toString())
        																				
        																				.append("\n\n" +
        																					"Download the full verison to get a full list with over 50,000 passwords by searching on the play store"	
        																				).toString());
	
	
}

}
