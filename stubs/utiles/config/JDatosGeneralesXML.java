// Stand-in for the framework's settings store (not served by any registry): the program's settings
// as one plain file of name=value lines.
package utiles.config;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class JDatosGeneralesXML extends Properties {
    private final File moFichero;

    /** The settings of the file, none when it does not exist yet. */
    public JDatosGeneralesXML(File poFichero) throws IOException {
        moFichero = poFichero;
        if (poFichero.exists()) {
            try (Reader loLector = Files.newBufferedReader(poFichero.toPath(), StandardCharsets.UTF_8)) {
                load(loLector);
            }
        }
    }

    public void guardar() throws IOException {
        try (Writer loEscritor = Files.newBufferedWriter(moFichero.toPath(), StandardCharsets.UTF_8)) {
            store(loEscritor, null);
        }
    }
}
