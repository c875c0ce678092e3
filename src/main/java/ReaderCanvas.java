import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// =====
// = ReaderCanvas - Shows the text of the selected item
// =====
final class ReaderCanvas extends Canvas {

	public TextPanel text;
	private AlSeam app;
	
	// = Constants
	// Left soft key code
	private static int softKeyLeft = -6;
	public int itemIndex;
	
	
	public ReaderCanvas( AlSeam theApp )
	{ 
		setFullScreenMode(true);
		app = theApp;
	    // The panel is 5 px narrower and 22 px shorter than the screen, and textX is the right
	    // edge for right-aligned lines. On a 240x320 screen the panel is 235x298 and lines end at
	    // x 225.
	    text = new TextPanel(getWidth() -5 , getHeight() -22 , getWidth() -15);
	}
	      
	     // We override the keyPressed() method to handle key events.
	public final void keyPressed( int key )
    {
			// Check if the key is none of the custom keys...
		if (!( ((key>=Canvas.KEY_NUM0)&&(key<=Canvas.KEY_NUM9)) ||
					(key == KEY_POUND) || (key == KEY_STAR) ||
					(this.getGameAction(key) != 0)
				)	)
			{
			if (key == softKeyLeft)
			{
				// Return to the main menu
				app.display.setCurrent(app.menu);
				// Resetting both means the next item opened starts at the first entry.
				itemIndex=0;
				app.itemCount=0;
			}
		}
		else
		{
			// Hand the other keys off to the parent class
			super.keyPressed(key);
		}
		switch (getGameAction(key)) {
	    case Canvas.UP: {
	      text.scrollUp();
	      this.repaint();
	      
	    }
	    break;
	    case Canvas.LEFT: {
		// Entries 26 and 27 hold fixed text, not items, so paging is skipped. MenuCanvas checks
		// the same two indices.
		if (app.menu.selected!= 26 && app.menu.selected!= 27) {
		  itemIndex++;
		  // This clamp tests only for equality, so itemIndex must only grow by one step at a time.
		  if (itemIndex == app.itemCount)
				itemIndex = app.itemCount - 1;
			  app.showItem();
			  this.repaint();
			}
	    }
	    break;
	    case Canvas.RIGHT: {
		if (app.menu.selected!= 26 &&app.menu.selected!= 27) {
			itemIndex--;
			if (itemIndex < 0)
				itemIndex = 0;
		  app.showItem();
		  this.repaint();
		}
	    }
	    break;
	    case Canvas.DOWN: {
	     text.scrollDown();
	      this.repaint();
	    }
	    break;
		}
    }
	     // Paint the background images and the text
	public final void paint(Graphics g)
	{
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		// Start with a light blue background
		g.setColor(0x6699cc);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		
		// Since custom-canvases use totally custom layouts, we start off by drawing the canvas background
		g.drawImage(app.backgroundBig, 0, 0, g.TOP | g.LEFT);
		g.drawImage(app.footerImage, 0, getHeight()-32, g.TOP | g.LEFT);  
		g.drawImage(app.backImage, 0, getHeight()-18, g.TOP | g.LEFT);  
		text.render(g);
		}
  
}
