import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

// =====
// = AlSeam - The MIDlet: starts the app and holds its screens and images
// =====
public final class AlSeam
	extends MIDlet
{
	// = Screens
	Display display;
	MenuCanvas menu;
	HomeCanvas homeScreen;
	ReaderCanvas reader;
	// The intro, shown before the main menu
	Alert alert;

	// = Images
	Image backgroundBig, highlightImage, menuListImage, footerImage, homeImage, websiteButtonImage,
		backImage, homeButtonImage, openButtonImage, introButtonImage, splashImage, maskBig;

	// Number of items in the chapter shown in the reader
	int itemCount;

	// Runs ShowScreenTask after the logo, and ExitTask when the phone must close the app
	final Timer timer = new Timer();

	// = Constants
	// How long the logo and the intro show, in milliseconds
	private static final int LOGO_TIME = 2000;
	private static final int INTRO_TIME = 3000;

	// = Show the splash while the images load, then the logo, then the intro and the main menu.
	//   When the app resumes, the phone calls startApp again and the screen shown stays.
	protected void startApp()
		throws MIDletStateChangeException
	    {
		if (menu != null)
			return;
		display = Display.getDisplay(this);
		try
		{
			backgroundBig = Image.createImage("/backgroundBig.png");
			splashImage = Image.createImage("/splashImage.png");
			display.setCurrent(new SplashCanvas(this));

			highlightImage = Image.createImage("/highlightImage.png");
			menuListImage = Image.createImage("/menuListImage.png");
			footerImage = Image.createImage("/footerImage.png");
			homeImage = Image.createImage("/homeImage.png");
			websiteButtonImage = Image.createImage("/websiteButtonImage.png");
			backImage = Image.createImage("/backImage.png");
			homeButtonImage = Image.createImage("/homeButtonImage.png");
			openButtonImage = Image.createImage("/openButtonImage.png");
			introButtonImage = Image.createImage("/introButtonImage.png");
			maskBig = Image.createImage("/maskBig.png");
		}
		catch (IOException e)
		{
			throw new MIDletStateChangeException(e.toString());
		}
		menu = new MenuCanvas(this);
		reader = new ReaderCanvas(this);
		homeScreen = new HomeCanvas(this);
		// Placeholder of the intro: the book's own text is not available
		alert = new Alert("مقدمة", "نص مؤقت للمقدمة.", null, AlertType.INFO);
		alert.setTimeout(INTRO_TIME);

		display.setCurrent(new LogoCanvas(this));
		timer.schedule(new ShowScreenTask(this), LOGO_TIME);
	    }

	protected void pauseApp()
	    {
	    }

	   // = Stop the timer, so no task runs once the app has ended
	protected void destroyApp(boolean unconditional)
	    {
		timer.cancel();
	    }

	   // = Show the intro, then the main menu again
	void showIntro()
	    {
		display.setCurrent(alert, menu);
	    }

	   // = Put item reader.itemIndex of chapter menu.selected into the reader, and show it
	void showItem()
	    {
		String[] items = readChapter(menu.selected);
		itemCount = items.length;
		reader.text.setText(items[reader.itemIndex]);
		display.setCurrent(reader);
	    }

	   // = Hand the website's address to the phone, and close the app if the phone asks for it
	void openWebsite()
	    {
		try
		{
			// True means the phone opens the page only once the app has closed.
			if (platformRequest(getAppProperty("MIDlet-Info-URL")))
				timer.schedule(new ExitTask(this), 0);
		}
		catch (ConnectionNotFoundException e)
		{
			// The phone cannot open the address, so the app stays on the home screen.
		}
	    }

	/**
	 * Reads the items of a chapter: its UTF-8 text file holds one item a line.
	 */
	private String[] readChapter(int chapter)
	    {
		Vector items = new Vector();
		StringBuffer line = new StringBuffer();
		try
		{
			InputStream in = getClass().getResourceAsStream("/chapters/" + chapter + ".txt");
			InputStreamReader input = new InputStreamReader(in, "UTF-8");
			for (int c = input.read(); ; c = input.read())
			{
				if (c == -1 || c == '\n')
				{
					if (line.length() > 0)
						items.addElement(line.toString());
					if (c == -1)
						break;
					line.setLength(0);
				}
				else if (c != '\r')
					line.append((char) c);
			}
			input.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
		String[] result = new String[ items.size() ];
		items.copyInto(result);
		return result;
	    }
}
