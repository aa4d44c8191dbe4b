// Stand-in for the phone's MIDP runtime: the application manager's part. It creates the MIDlet
// named on the command line, starts it and shows its current screen in a 176 x 220 window.
// Keys: arrows are -1 up, -2 down, -3 left, -4 right; Enter -5 (select); F1 -6 and F2 -7 (soft
// keys); digits 48-57. Closing the window calls destroyApp(true); notifyDestroyed closes it.
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class MIDletRunner {
    private final MIDlet midlet;
    private final Display display;
    private final JFrame frame = new JFrame();
    private final JPanel canvasView = new JPanel() {
        protected void paintComponent(java.awt.Graphics g) {
            BufferedImage screen = display.getScreen();
            if (screen != null) g.drawImage(screen, 0, 0, null);
        }
    };
    private Displayable shown;

    public static void main(final String[] args) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    new MIDletRunner((MIDlet) Class.forName(args[0]).newInstance()).start();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    MIDletRunner(MIDlet midlet) {
        this.midlet = midlet;
        this.display = Display.getDisplay(midlet);
    }

    void start() {
        canvasView.setPreferredSize(new Dimension(176, 220));
        canvasView.setFocusable(true);
        canvasView.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int code = keyCode(e);
                if (code != 0) display.keyEvent(code, true);
            }

            public void keyReleased(KeyEvent e) {
                int code = keyCode(e);
                if (code != 0) display.keyEvent(code, false);
            }
        });
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.setResizable(false);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                midlet.destroyApp(true);
                frame.dispose();
            }

            public void windowIconified(WindowEvent e) {
                display.setShown(false);
            }

            public void windowDeiconified(WindowEvent e) {
                display.setShown(true);
            }
        });
        midlet.onDestroyed = new Runnable() {
            public void run() {
                frame.dispose();
            }
        };
        display.onChange = new Runnable() {
            public void run() {
                refresh();
            }
        };
        midlet.startApp();
        refresh();
        frame.setVisible(true);
        canvasView.requestFocusInWindow();
    }

    static int keyCode(KeyEvent e) {
        int key = e.getKeyCode();
        switch (key) {
        case KeyEvent.VK_UP: return -1;
        case KeyEvent.VK_DOWN: return -2;
        case KeyEvent.VK_LEFT: return -3;
        case KeyEvent.VK_RIGHT: return -4;
        case KeyEvent.VK_ENTER: return -5;
        case KeyEvent.VK_F1: return -6;
        case KeyEvent.VK_F2: return -7;
        default: return key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9 ? key : 0;
        }
    }

    /** Shows the current Displayable: a new one is laid out, a canvas is drawn at once. */
    void refresh() {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
            return;
        }
        Displayable current = display.getCurrent();
        if (current != shown) {
            shown = current;
            frame.setContentPane(current instanceof Form ? formView((Form) current) : canvasView);
            frame.setTitle(current instanceof Form ? ((Form) current).getTitle() : "");
            frame.pack();
            Component focus = current instanceof Form ? frame.getFocusTraversalPolicy().getFirstComponent(frame) : canvasView;
            if (focus != null) focus.requestFocusInWindow();
        }
        if (current instanceof Canvas) canvasView.paintImmediately(0, 0, 176, 220);
    }

    /** A form's text fields and one button a command; a button first hands the typed text on. */
    JPanel formView(Form form) {
        JPanel view = new JPanel(new GridLayout(0, 1));
        view.setPreferredSize(new Dimension(176, 220));
        final Map<TextField, JTextField> fields = new HashMap<TextField, JTextField>();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item instanceof TextField) {
                TextField field = (TextField) item;
                JTextField input = new JTextField(field.getString());
                fields.put(field, input);
                view.add(new JLabel(field.getLabel()));
                view.add(input);
            }
        }
        Command[] commands = display.getCommands();
        for (int i = 0; i < commands.length; i++) {
            final Command command = commands[i];
            JButton button = new JButton(command.getLabel());
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (Map.Entry<TextField, JTextField> field : fields.entrySet()) {
                        String text = field.getValue().getText();
                        int max = field.getKey().getMaxSize();
                        // Typed text is cut to getMaxSize before setString, whereas on a real
                        // phone MIDP's TextField.setString throws IllegalArgumentException for
                        // text longer than the field's maximum.
                        field.getKey().setString(text.length() > max ? text.substring(0, max) : text);
                    }
                    display.commandAction(command);
                }
            });
            view.add(button);
        }
        return view;
    }
}
