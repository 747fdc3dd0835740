/*
 * Each test launches BasicBlock through its main method and drives the running applet from
 * outside. It reads the applet's map, tracker, thread, party images and x,y view fields directly,
 * paints into an off-screen image, and sends key and mouse events with dispatchEvent. The @Before
 * method waits for images and layout before any assertion runs, and @After clears the thread field
 * and disposes the window so the next test gets a fresh frame.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BasicBlockTest
{
    BasicBlock applet;

    @Before
    public void startThroughMain() throws InterruptedException
    {
        BasicBlock.main(new String[0]);
        Frame frames[] = Frame.getFrames();
        // Frames from earlier tests can still be listed by Frame.getFrames, so the newest (last)
        // one is taken; its first component is the applet that the host window added.
        applet = (BasicBlock) frames[frames.length - 1].getComponent(0);
        applet.tracker.waitForAll(5000);
        // Waits at most 50 × 100 ms for the width to reach 500; nothing fails here if it never
        // does, and the size assertion in the first test catches that instead.
        for (int t = 0; t < 50 && applet.getWidth() != 500; t++)
            Thread.sleep(100);
    }

    @After
    public void close()
    {
        // Leaves the field null, as stop() is tested to do, before the window is disposed.
        applet.thread = null;
        ((Frame) applet.getParent()).dispose();
    }

    @Test
    public void startShowsLoadedMapThroughView()
    {
        assertTrue(applet.isShowing());
        assertEquals(new Dimension(500, 300), applet.getSize());
        for (Blocks row[] : applet.map)
            for (Blocks block : row)
                assertTrue(block.Parties() >= 0 && block.Parties() <= 4);
        assertEquals(MediaTracker.COMPLETE, applet.tracker.statusAll(false));
        assertTrue(applet.thread.isAlive());
    }

    @Test
    public void negativeRemainderGivesItsPositiveParty()
    {
        // Its nextInt always gives -7, and the expected party 2 shows that a negative draw must
        // still land in the 0..4 range.
        Random minusSeven = new Random()
        {
            public int nextInt()
            {
                return -7;
            }
        };
        assertEquals(2, new Blocks(minusSeven).Parties());
    }

    @Test
    public void paintPutsViewCornerTileAtOriginAndStaysInMap()
    {
        for (Blocks row[] : applet.map)
            for (Blocks block : row)
                block.parties = 1;
        // Only map[10][25] differs from its neighbours, so party[0]'s colour at (0,0) and (99,99)
        // and party[1]'s at (100,100) show that this tile lands at the screen origin and is 100
        // pixels wide.
        applet.map[10][25].parties = 0;
        BufferedImage screen = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
        applet.paint(screen.getGraphics());
        assertEquals(colour(applet.party[0]), screen.getRGB(0, 0));
        assertEquals(colour(applet.party[0]), screen.getRGB(99, 99));
        assertEquals(colour(applet.party[1]), screen.getRGB(100, 100));
        // Paints with the view at each far corner outside the map; the test passes only if paint
        // throws nothing there.
        for (int x : new int[] { -1000, 6000 })
            for (int y : new int[] { -1000, 3000 })
            {
                applet.x = x;
                applet.y = y;
                applet.paint(screen.getGraphics());
            }
    }

    int colour(Image image)
    {
        // Draws the image into a 1×1 picture and reads that pixel, giving a value comparable with
        // screen.getRGB; this needs the image fully loaded, which setup waits for.
        BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        pixel.getGraphics().drawImage(image, 0, 0, null);
        return pixel.getRGB(0, 0);
    }

    @Test
    public void arrowKeysScrollOneStep()
    {
        int moves[][] = { { KeyEvent.VK_UP, 0, -25 }, { KeyEvent.VK_DOWN, 0, 25 },
            { KeyEvent.VK_LEFT, -25, 0 }, { KeyEvent.VK_RIGHT, 25, 0 }, { KeyEvent.VK_A, 0, 0 } };
        for (int move[] : moves)
        {
            int x = applet.x, y = applet.y;
            // dispatchEvent delivers the event synchronously, so the position can be checked at
            // once; each arrow moves 25 pixels and an unlisted key (A) moves nothing.
            applet.dispatchEvent(new KeyEvent(applet, KeyEvent.KEY_PRESSED, 0, 0, move[0], '?'));
            assertEquals(x + move[1], applet.x);
            assertEquals(y + move[2], applet.y);
        }
    }

    @Test
    public void clickCentresViewOnPoint()
    {
        // The 500×300 view's centre is (250, 150); a click at (300, 150) is 50 pixels right of it,
        // so a view starting at (2500, 1000) moves to (2550, 1000).
        applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_CLICKED, 0, 0, 300, 150, 1, false));
        assertEquals(2550, applet.x);
        assertEquals(1000, applet.y);
    }

    @Test
    public void stopEndsRepaintThread() throws InterruptedException
    {
        Thread repaints = applet.thread;
        Throwable thrown[] = new Throwable[1];
        // Records any exception that escapes run(), so the test can assert that none did.
        repaints.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        applet.stop();
        assertNull(applet.thread);
        repaints.join(5000);
        assertFalse(repaints.isAlive());
        // run() returns by itself: nothing, such as ThreadDeath, is thrown into it.
        assertNull(thrown[0]);
    }
}
