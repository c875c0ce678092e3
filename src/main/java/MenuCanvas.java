import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// =====
// = MenuCanvas - Main menu of the app
// =====
final class MenuCanvas extends Canvas
{
	private AlSeam app;

	// = Constants
	// Left soft key code
	private static int softKeyLeft = -6;
	
	// Y position of the selection highlight
	private int highlightY = 5;
	// Y position of the menu list image
	private int listY = 10;
	/**
	 * This is the index of the highlighted entry, kept within 0..27. Entries 26 and 27 load fixed
	 * text into the reader, and ReaderCanvas skips paging for the same two.
	 */
	public int selected;
	
	public MenuCanvas(AlSeam theApp)
	    {
			this.setFullScreenMode(true);
			app = theApp;

	    }

	     // Whenever a screen refresh is requested, we paint the raster buttons
	public final void paint(Graphics g)
		{			
		     // Start with a red background
			g.setColor(0x990000);
			g.fillRect(0, 0, getWidth(), getHeight());

		     // Since custom-canvases use totally custom layouts, we start off by drawing the canvas background
			g.drawImage(app.backgroundBig, 0, 0, g.TOP | g.LEFT);

		     // Add the selection highlight and the menu list
			g.drawImage(app.highlightImage, getWidth() - 200, highlightY, g.TOP | g.LEFT);
			g.drawImage(app.menuListImage, getWidth() - 200, listY, g.TOP | g.LEFT);

		     // Add the footer image
			g.drawImage(app.footerImage, 0,getHeight()-32, g.TOP | g.LEFT);

		     // Add the button at bottom-right of screen
			g.drawImage(app.homeButtonImage, getWidth() - 37, getHeight() - 18, g.TOP | g.LEFT);
		 // Add the bottom-center and bottom-left buttons
			g.drawImage(app.openButtonImage, getWidth() / 2 - 18, getHeight() - 18, g.TOP | g.LEFT);
			g.drawImage(app.introButtonImage, 0, getHeight() - 18, g.TOP | g.LEFT);

		}
	
	/**
	 * Digits, #, * and keys with a game action go to Canvas.keyPressed. Any other key opens the
	 * intro if it is the left soft key, or the home screen otherwise. The game-action switch below
	 * runs for every key.
	 */
	public final void keyPressed( int key )
	    {
			// Check if the key is none of the custom keys...
			if (!( ((key>=Canvas.KEY_NUM0)&&(key<=Canvas.KEY_NUM9)) ||
							(key == KEY_POUND) || (key == KEY_STAR) ||
							(this.getGameAction(key) != 0)

				    ))
			{
				if( key == softKeyLeft )
				{
					// Left soft key
                                    app.showIntro();
				}
				else
				{
				    // Any other key shows the home screen
				    app.display.setCurrent(app.homeScreen);
				}
			}
			else
			{
				// Hand the other keys off to the parent class
				super.keyPressed(key);
			}
			switch (getGameAction(key)) { 
			case Canvas.UP: 
					if (selected!=0) {
						if (selected>0) {
							// The highlight moves 35 px per entry. When it passes above y -10, the
							// highlight and the list both move down by the screen height minus the
							// 32 px footer, so the list pages back to where DOWN paged it from. On a
							// 320 px screen, highlightY 24 becomes -11 + 288 = 277.
							highlightY -= 35;
							selected--;
							if (highlightY <= -10) {
								highlightY += getHeight() - 32;
								listY += getHeight() - 32;
							}
							this.repaint();
						}
					}
					break;
				case Canvas.DOWN: 
					if (selected!=27) {
						if (selected<27) {
							highlightY += 35;
							selected++;
							// The list wraps once the highlight passes the footer less 10 px. At
							// 320 px the limit is 278, so highlightY 285 becomes -3.
							if ( highlightY > getHeight() - 32 - 10) {
								highlightY -= getHeight() - 32;
								listY -= getHeight() - 32;
							}
							this.repaint();
						}
					}				
				break;
				case Canvas.FIRE:
					if (selected==26 || selected==27) {
						// Fixed text replaces the reader's content, and setText resets its scroll
						// to the top.
						app.display.setCurrent(app.reader);
						if (selected==26){
							app.reader.text.setText("اتقدم بجزيل الشكر والتقدير للفاضلين، "+
								 "شيخنا المحدث: سالم ناصر الراوي، "+
								 "وللأخ الدكتور: فيصل يوسف المثالي "+
								 "لمراجعتهما للنسخة الأولى، وتقديم "+
								 "الملاحظات القيمة، فجزاهما الله "+
								 "حسن الثواب وكريم الأجر، ولكل "+
								 "من قدّم النصح والتوجيه في هذه "+
								 "الرسالة. والله أسأل أن يجعل لهذا "+
								 "الكتاب التوفيق والقبول، وفيه "+
								 "النفع للمسلمين، وإن كان هناك "+
								 "من زلة أو هفوة فلن أعدم من محب "+
								 "ناصح يجود عليّ بنصحه وإرشاده، "+
								 "من بعد حسن الظن بما ترجح لي من "+
								 "مسائل، والدعاء لأخيه بالخير، "+
								 "والمزيد من العلم النافع. "+
								 "وآخر دعوانا أن الحمد لله رب "+
								 "العالمين، وصل اللهم وبارك على "+
								 "حبيبنا محمد، وعلى آله وصحبه، "+
								 "وسلم تسليما كثيرا. "+
								 "*الكلام للدكتور. عادل حمد المؤلف "+
								 "الذي رتب الكتاب وجمع الفتاوى."
							 );
						}
						if (selected==27){
							app.reader.text.setText(
								"1. أحكام وفتاوى الزكاة والصدقات والنذور والكفارات،"+
								" الإصدار الثامن، بيت الزكاة (1430 - 2009)."+
								" 2. جامع الأحاديث الصحيحة في الصيام والقيام والاعتكاف،"+
								" أعده: حمدي حامد صبح، راجعه وقدم له: علي بن حسن الحلبي"+
								" الأثري، دار ابن حزم، الطبعة الأولى (1417 - 1997)."+
								"3. الفتاوى الشرعية في المسائل العصرية من فتاوى علماء البلد الحرام،"+
								" د. خالد عبد الرحمن الجريسي، الطبعة السادسة، 1429 - 2008."+
								" 4. فقه الزكاة، للدكتور يوسف القرضاوي. مؤسسة الرسالة، 1405 - 1985."+
								" 5. مجموع فتاوى الشيخ محمد صالح ابن عثيمين- رحمه الله-"+
								" جمع وترتيب: فهد بن ناصر السليمان، دار الثريا للنشر، 1423 - 2003. 6. نوازل الزكاة (دراسة فقهية تأصيلية لمستجدات الزكاة)،"+
								" د. عبد الله بن منصور الغفيلي، إصدارا وزارة الأوقاف، دولة قطر."

								);
						}
					} else
						app.showItem();
					break;
			}
	    }
	  
}
