/*
 * Runs the app in MicroEmulator's headless runner and checks it by pressing keys on its canvases
 * and reading the fields of the menu, the reader and its text panel. startTheApp starts one shared
 * app and records each screen shown until the main menu appears. backToTheMenu then brings each
 * test back to the menu first, because all tests share that one app. Helpers wait for a screen by
 * polling, step the menu to an entry, open it, and read the expected item straight from the
 * chapter file.
 */
import static org.junit.Assert.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// =====
// = AlSeamTest - The app's jobs, with keys pressed on its canvases as MicroEmulator runs it
// =====
public class AlSeamTest
{
	// Key codes of the emulator's large device
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	/**
	 * Set once by startTheApp, before any test runs.
	 */
	static AlSeam app;
	// The screens the app showed from its start to the main menu
	static String started = "";

	static AlSeam start()
	    {
		// The app runs on the large device, with its record store in memory and its properties
		// from the jad file; ExitTest calls this too, to get a phone of its own.
		Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory",
			"--appclassloader", "system", "AlSeam", "--propertiesjad", "AlSeam.jad" });
		return (AlSeam) MIDletBridge.getCurrentMIDlet();
	    }

	@BeforeClass
	public static void startTheApp() throws Exception
	    {
		app = start();
		Displayable last = null;
		// Polls each millisecond for up to ten seconds until the menu is current, and records a
		// screen only when it differs from the last one seen and is not null.
		for (long end = System.currentTimeMillis() + 10000; last != app.menu && System.currentTimeMillis() < end; Thread.sleep(1))
		{
			Displayable now = app.display.getCurrent();
			if (now != last && now != null)
				started += now.getClass().getSimpleName() + " ";
			last = now;
		}
	    }

	// Each job starts from the main menu: the reader and the home screen go back with the left soft key
	@Before
	public void backToTheMenu() throws Exception
	    {
		Displayable now = app.display.getCurrent();
		// Only a canvas takes keys; if the intro alert is current, waitFor just waits for its
		// timeout to bring back the menu.
		if (now != app.menu && now instanceof Canvas)
			press((Canvas) now, SOFT_LEFT, 1);
		waitFor(app.menu);
	    }

	static void waitFor(Displayable screen) throws InterruptedException
	    {
		// Up to 1000 waits of 10 ms, about ten seconds, which is longer than the intro's three
		// seconds.
		for (int i = 0; i < 1000 && app.display.getCurrent() != screen; i++)
			Thread.sleep(10);
		assertSame(screen, app.display.getCurrent());
	    }

	// Each canvas makes keyPressed public
	static void press(Canvas screen, int key, int times) throws Exception
	    {
		for (int i = 0; i < times; i++)
			screen.getClass().getMethod("keyPressed", int.class).invoke(screen, key);
	    }

	static void select(int entry)
	    {
		// Each key moves one entry, so entry must lie between 0 and 27 or the loop never ends.
		while (app.menu.selected != entry)
			app.menu.keyPressed(app.menu.selected < entry ? DOWN : UP);
	    }

	static void open(int entry) throws Exception
	    {
		select(entry);
		app.menu.keyPressed(FIRE);
		waitFor(app.reader);
	    }

	static String shown()
	    {
		return String.join(" ", app.reader.text.lines);
	    }

	static String item(int chapter, int index) throws Exception
	    {
		try (InputStream in = AlSeamTest.class.getResourceAsStream("/chapters/" + chapter + ".txt"))
		{
			// Splitting only on newlines matches readChapter only while the file has no carriage
			// returns or blank lines, which readChapter drops.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")[index];
		}
	    }

	static int highlightY() throws Exception
	    {
		// highlightY is private in MenuCanvas, so it is read by reflection.
		java.lang.reflect.Field field = MenuCanvas.class.getDeclaredField("highlightY");
		field.setAccessible(true);
		return field.getInt(app.menu);
	    }

	@Test
	public void startShowsTheLogoThenTheIntroThenTheMenuAndAResumeKeepsTheScreen() throws Exception
	    {
		// The splash may already be gone when polling begins, so it is optional.
		assertTrue(started, started.matches("(SplashCanvas )?LogoCanvas Alert MenuCanvas "));
		assertNull(app.maskBig);
		// The emulator pauses the app when its window is minimized, and starts it again when restored
		MenuCanvas menu = app.menu;
		MIDletBridge.getMIDletAccess(app).pauseApp();
		// startApp returns at once because menu is set, so the menu stays on screen.
		MIDletBridge.getMIDletAccess(app).startApp();
		assertSame(menu, app.display.getCurrent());
	    }

	@Test
	public void downAndUpMoveTheHighlightOverTheEntriesAndPageTheList() throws Exception
	    {
		select(0);
		press(app.menu, UP, 1);
		assertEquals(0, app.menu.selected);
		int[] down = new int[28];
		down[0] = highlightY();
		for (int i = 1; i < 28; i++)
		{
			press(app.menu, DOWN, 1);
			assertEquals(i, app.menu.selected);
			down[i] = highlightY();
			// The highlight stays on the screen, above the footer
			assertTrue(i + ": " + down[i], down[i] > -10 && down[i] <= 320 - 32 - 10);
		}
		press(app.menu, DOWN, 1);
		assertEquals(27, app.menu.selected);
		for (int i = 26; i >= 0; i--)
		{
			press(app.menu, UP, 1);
			assertEquals(i, app.menu.selected);
			// Going back up must give each entry the same place it had going down, so paging is
			// undone exactly.
			assertEquals("entry " + i, down[i], highlightY());
		}
	    }

	@Test
	public void fireOpensTheChapterOnItsFirstItemWrappedIntoLines() throws Exception
	    {
		open(3);
		assertEquals(2, app.itemCount);
		assertEquals(item(3, 0), shown());
		TextPanel text = app.reader.text;
		assertTrue(text.lines.length > 1);
		for (String line : text.lines)
			assertTrue(line, text.font.stringWidth(line) <= text.textWidth);
	    }

	@Test
	public void leftAndRightPageThroughTheChapterStoppingAtItsEnds() throws Exception
	    {
		open(0);
		// In this reader RIGHT goes back and LEFT forward, so RIGHT on item 0 and LEFT on the last
		// item, 1 here, change nothing.
		press(app.reader, RIGHT, 1);
		assertEquals(item(0, 0), shown());
		press(app.reader, LEFT, 1);
		assertEquals(item(0, 1), shown());
		press(app.reader, LEFT, 1);
		assertEquals(1, app.reader.itemIndex);
		assertEquals(item(0, 1), shown());
		press(app.reader, RIGHT, 2);
		assertEquals(0, app.reader.itemIndex);
		assertEquals(item(0, 0), shown());
	    }

	@Test
	public void downAndUpScrollALongTextWithinItsEndsAndMoveTheThumb() throws Exception
	    {
		open(26);
		TextPanel text = app.reader.text;
		press(app.reader, DOWN, 1);
		assertEquals(35, text.scrollY);
		// The thumb is textHeight * scrollY / contentHeight in integer division; with 300 and 900,
		// a scroll of 35 gives 11.
		assertEquals(text.textHeight * 35 / text.contentHeight, text.thumbTop);
		assertTrue(text.thumbTop > 0);
		press(app.reader, DOWN, 50);
		// Fifty presses overrun the text, so scrolling stops at contentHeight - textHeight.
		assertEquals(text.contentHeight - text.textHeight, text.scrollY);
		press(app.reader, UP, 50);
		assertEquals(0, text.scrollY);
		assertEquals(0, text.thumbTop);
		// A text that fits the panel does not scroll
		press(app.reader, SOFT_LEFT, 1);
		open(0);
		press(app.reader, DOWN, 1);
		assertEquals(0, app.reader.text.scrollY);
	    }

	@Test
	public void softLeftReturnsToTheMenuAndTheNextChapterStartsAtItsFirstItem() throws Exception
	    {
		open(1);
		press(app.reader, LEFT, 1);
		assertEquals(item(1, 1), shown());
		press(app.reader, SOFT_LEFT, 1);
		waitFor(app.menu);
		open(2);
		// Opening a chapter starts at item 0 even though the last one was left on item 1.
		assertEquals(0, app.reader.itemIndex);
		assertEquals(item(2, 0), shown());
	    }

	@Test
	public void entries26And27ShowFixedTextsThatLeftAndRightLeaveInPlace() throws Exception
	    {
		open(26);
		String thanks = shown();
		assertTrue(thanks, thanks.startsWith("اتقدم بجزيل الشكر"));
		press(app.reader, LEFT, 1);
		press(app.reader, RIGHT, 1);
		assertEquals(thanks, shown());
		// These entries hold one fixed text each, so paging keeps itemIndex at 0.
		assertEquals(0, app.reader.itemIndex);
		press(app.reader, SOFT_LEFT, 1);
		open(27);
		assertTrue(shown().startsWith("1. أحكام وفتاوى الزكاة"));
	    }

	@Test
	public void textWrapsOnSpacesDroppingEmptyWordsAndGivesAWideWordItsOwnLine()
	    {
		TextPanel text = new TextPanel(235, 298, 225);
		String wide = "ب".repeat(100);
		// The double space yields an empty word, which is dropped; the hundred-letter word is too
		// wide for a line and gets one of its own.
		text.setText("أ  ب " + wide + " ج");
		assertArrayEquals(new String[] { "أ ب", wide, "ج" }, text.lines);
	    }

	@Test
	public void softLeftOnTheMenuShowsTheIntroThenTheMenu() throws Exception
	    {
		press(app.menu, SOFT_LEFT, 1);
		// Checked at once, before the intro's timeout brings the menu back.
		assertSame(app.alert, app.display.getCurrent());
		waitFor(app.menu);
	    }

	@Test
	public void softRightShowsTheHomeScreenAndItsSoftLeftTheMenu() throws Exception
	    {
		press(app.menu, SOFT_RIGHT, 1);
		waitFor(app.homeScreen);
		press(app.homeScreen, SOFT_LEFT, 1);
		waitFor(app.menu);
	    }

	@Test
	public void fireOnTheHomeScreenHandsTheWebsiteToThePhoneAndTheAppStaysOpen() throws Exception
	    {
		List<String> said = new Vector<>();
		// The emulator reports a platformRequest as a message, so its text is collected here.
		Message.addListener((level, title, text, error) -> said.add(text));
		press(app.menu, SOFT_RIGHT, 1);
		waitFor(app.homeScreen);
		press(app.homeScreen, FIRE, 1);
		for (int i = 0; i < 500 && said.isEmpty(); i++)
			Thread.sleep(10);
		assertEquals(List.of("MIDlet requests that the device handle the following URL: http://localhost/"), said);
		// The timer still runs: ExitTask was not scheduled
		app.timer.schedule(new java.util.TimerTask() { public void run() {} }, 0);
		assertSame(app.homeScreen, app.display.getCurrent());
	    }
}
