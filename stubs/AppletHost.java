// Stand-in for the applet host (a browser's plug-in or appletviewer), which JDK 17 no longer
// ships: a window that is the applet's stub and context, starts it, and stops it on close.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext
{
    Applet applet;

    public AppletHost(Applet applet)
    {
        this.applet = applet;
        applet.setStub(this);
        add(applet);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        applet.init();
        setVisible(true);
        applet.start();
    }

    public void appletResize(int width, int height)
    {
        Insets in = getInsets();
        setSize(width + in.left + in.right, height + in.top + in.bottom);
        validate();
    }

    public URL getCodeBase()
    {
        return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    }

    public Image getImage(URL url)
    {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public AppletContext getAppletContext()
    {
        return this;
    }

    /**
     * Stays true after stop(), unlike a real host, which reports the applet inactive.
     */
    public boolean isActive()
    {
        return true;
    }

    public URL getDocumentBase()
    {
        return null;
    }

    /**
     * Every name gives null here, unlike a browser host, which returns the matching param value
     * from the applet tag.
     */
    public String getParameter(String name)
    {
        return null;
    }

    public AudioClip getAudioClip(URL url)
    {
        return null;
    }

    public Applet getApplet(String name)
    {
        return null;
    }

    public Enumeration<Applet> getApplets()
    {
        return null;
    }

    public void showDocument(URL url)
    {
    }

    public void showDocument(URL url, String target)
    {
    }

    public void showStatus(String status)
    {
    }

    public void setStream(String key, InputStream stream)
    {
    }

    public InputStream getStream(String key)
    {
        return null;
    }

    public Iterator<String> getStreamKeys()
    {
        return null;
    }
}
