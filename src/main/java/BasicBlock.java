/*
 * Shows a scrolling view of a 20 by 50 grid of cells, each drawn with one of five images picked at
 * random. Arrow keys and mouse clicks shift the view offset held in x and y. start() launches a
 * thread that repaints every 40 ms. paint turns that offset into the ranges of grid rows and
 * columns to draw. init must run before start, since it creates the tracker, the images and the
 * grid.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Random;

public class BasicBlock extends Applet implements Runnable, KeyListener, MouseListener
{
    Random rand = new Random(System.currentTimeMillis());
    /**
     * Grid indexed [row][column]; paint places each cell 100 pixels from its neighbours, so the
     * grid spans 5000 by 2000 pixels.
     */
    Blocks map[][] = new Blocks[20][50];
    Image party[] = new Image[5];
    MediaTracker tracker;
    Thread thread;
    /**
     * World-pixel position of the view's top-left corner; paint subtracts it from each cell's
     * position.
     */
    int x = 2500, y = 1000;
    int WIDTH = 500, HEIGHT = 300, STEP = 25;
    /**
     * Centre of the view, which MovePos measures clicks from.
     */
    Point MID = new Point(WIDTH / 2, HEIGHT / 2);

    public static void main(String argv[])
    {
        new AppletHost(new BasicBlock());
    }

    public void init()
    {
        addKeyListener(this);
        addMouseListener(this);
        tracker = new MediaTracker(this);
        party[0] = getImage(getCodeBase(), "Res/chinese_nationalist.gif");
        tracker.addImage(party[0], 0);
        party[1] = getImage(getCodeBase(), "Res/democratic_progressive.gif");
        tracker.addImage(party[1], 0);
        party[2] = getImage(getCodeBase(), "Res/new.gif");
        tracker.addImage(party[2], 0);
        party[3] = getImage(getCodeBase(), "Res/new_power.gif");
        tracker.addImage(party[3], 0);
        party[4] = getImage(getCodeBase(), "Res/people_first.gif");
        tracker.addImage(party[4], 0);
        for(int i = 0; i < 20; i++)
            for(int j = 0; j < 50; j++)
                map[i][j] = new Blocks(rand);
    }

    public void start()
    {
        thread = new Thread( this );
        thread.start();
    }

    public void stop()
    {
        // Interrupting wakes the sleep or wait in run, and clearing the field makes run's loop
        // test fail.
        thread.interrupt();
        thread = null;
    }


    public void run()
    {
        resize( WIDTH, HEIGHT );
        // Loops only while this thread is the one held in the field, so stop() or a later start()
        // ends it.
        while( Thread.currentThread() == thread )
        {
            repaint();
            try
            {
                // All five images share ID 0, so this waits until they load; the pause then paces
                // the repaints, so that each one is seen before the next clears the view.
                tracker.waitForID( 0 );
                Thread.sleep( 40 );
            }
            catch( InterruptedException ex )
            {
                return;
            }
        }        
    }

    public void MoveRight()
    {
        x += STEP;
    }

    public void MoveLeft()
    {
        x -= STEP;
    } 	

    public void MoveUp()
    {
        y -= STEP;
    } 	

    public void MoveDown()
    {
        y += STEP;
    } 	

    public void MovePos(int px, int py)
    {
        // Shifts the view by the click's offset from the centre: a click at (300, 150) adds 50 to
        // x and leaves y unchanged.
        x += px - MID.x; 
        y += py - MID.y;
        repaint();
    }

    public void mouseClicked(MouseEvent e)
    {
        MovePos( e.getX(), e.getY() );
        e.consume();
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Each arrow key moves the view by STEP pixels, and the run loop repaints. Other keys are left
     * unconsumed.
     */
    public void keyPressed(KeyEvent e)
    {
        int dir = e.getKeyCode();

        if( dir == KeyEvent.VK_UP )
        {
            MoveUp();
            e.consume();
        }
        else if( dir == KeyEvent.VK_DOWN )
        {
            MoveDown();
            e.consume();
        }
        else if( dir == KeyEvent.VK_LEFT )
        {
            MoveLeft();
            e.consume();
        }
        else if( dir == KeyEvent.VK_RIGHT )
        {
            MoveRight();
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void paint(Graphics g)
    {
        int i, j, up, left, n;

        // With x=2500 and y=1000, up is (1000-150)/100=8, plus one for the remainder 50, giving 9.
        // left is (2500-250)/100+1=23, plus one, giving 24.
        up = (y - MID.y) / 100;
        left = (x - MID.x) / 100 + 1;
        if((y - MID.y) % 100 != 0)
            up++;
        if((x - MID.x) % 100 != 0)
            left++;
        // Draws at most five rows and seven columns, kept within the grid's 20 rows and 50
        // columns; a negative start index is raised to 0.
        for( i = up; i <= up+4 && i < 20; i++)
        {
            if(i < 0)
                i = 0;
            for( j = left; j <= left+6 && j < 50; j++)
            {
                if(j < 0)
                    j = 0;
                n = map[i][j].Parties();
                // In the example, cell (9, 24) is drawn at screen position (-100, -100).
                g.drawImage(party[n], j*100-x, i*100-y, this);
            }
        }
    }
}
