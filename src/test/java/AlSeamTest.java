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

	static AlSeam app;
	// The screens the app showed from its start to the main menu
	static String started = "";

	static AlSeam start()
	    {
		Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory",
			"--appclassloader", "system", "AlSeam", "--propertiesjad", "AlSeam.jad" });
		return (AlSeam) MIDletBridge.getCurrentMIDlet();
	    }

	@BeforeClass
	public static void startTheApp() throws Exception
	    {
		app = start();
		Displayable last = null;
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
		if (now != app.menu && now instanceof Canvas)
			press((Canvas) now, SOFT_LEFT, 1);
		waitFor(app.menu);
	    }

	static void waitFor(Displayable screen) throws InterruptedException
	    {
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
		while (app.menu.selected != entry)
			app.menu.keyPressed(app.menu.selected < entry ? DOWN : UP);
	    }

	static void open(int entry) throws Exception
	    {
		select(entry);
		app.menu.keyPressed(FIRE);
		waitFor(app.player);
	    }

	static String shown()
	    {
		return String.join(" ", app.player.text.lines);
	    }

	static String item(int chapter, int index) throws Exception
	    {
		try (InputStream in = AlSeamTest.class.getResourceAsStream("/chapters/" + chapter + ".txt"))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")[index];
		}
	    }

	static int topY() throws Exception
	    {
		java.lang.reflect.Field field = MenuCanvas.class.getDeclaredField("topY");
		field.setAccessible(true);
		return field.getInt(app.menu);
	    }

	@Test
	public void startShowsTheLogoThenTheIntroThenTheMenu()
	    {
		assertTrue(started, started.matches("(SplashCanvas )?LogoCanvas Alert MenuCanvas "));
		assertNull(app.maskBig);
	    }

	@Test
	public void downAndUpMoveTheHighlightOverTheEntriesAndPageTheList() throws Exception
	    {
		select(0);
		press(app.menu, UP, 1);
		assertEquals(0, app.menu.selected);
		int[] down = new int[28];
		down[0] = topY();
		for (int i = 1; i < 28; i++)
		{
			press(app.menu, DOWN, 1);
			assertEquals(i, app.menu.selected);
			down[i] = topY();
			// The highlight stays on the screen, above the footer
			assertTrue(i + ": " + down[i], down[i] > -10 && down[i] <= 320 - 32 - 10);
		}
		press(app.menu, DOWN, 1);
		assertEquals(27, app.menu.selected);
		for (int i = 26; i >= 0; i--)
		{
			press(app.menu, UP, 1);
			assertEquals(i, app.menu.selected);
			assertEquals("entry " + i, down[i], topY());
		}
	    }
}
