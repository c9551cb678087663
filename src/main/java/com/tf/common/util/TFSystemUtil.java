package com.tf.common.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reaches the system's programs.
 */
public class TFSystemUtil {
    /**
     * Opens the URL in the browser: the command named by the system property "tf.browser", else by
     * the environment variable BROWSER, else the desktop's browser. The command gets the URL as its
     * last argument and is not waited for.
     */
    public static void browse(String url) throws IOException, URISyntaxException {
        String command = System.getProperty("tf.browser");
        if (command == null || command.trim().length() == 0) {
            command = System.getenv("BROWSER");
        }
        if (command != null && command.trim().length() > 0) {
            List<String> arguments = new ArrayList<String>(Arrays.asList(command.trim().split("\\s+")));
            arguments.add(url);
            new ProcessBuilder(arguments).inheritIO().start();
        } else {
            Desktop.getDesktop().browse(new URI(url));
        }
    }
}
