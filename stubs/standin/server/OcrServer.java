/*
 * Stand-in for the OCR service (not reachable from here), started in-process by runs and tests.
 * It recognises for real: the posted Base64 picture goes through Tesseract (Debian's
 * tesseract-ocr, Simplified Chinese and English), and the answer lists the non-empty lines.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class OcrServer extends LocalServer {
    @Override
    protected String handle(String path, String body) throws Exception {
        if (!path.equals("/ocr")) return null;
        File picture = File.createTempFile("ocr", ".png");
        try {
            Files.write(picture.toPath(), Base64.getDecoder().decode(body.trim()));
            Process process = new ProcessBuilder("tesseract", picture.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IllegalStateException("tesseract failed");
            JsonArray lines = new JsonArray();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
            JsonObject answer = new JsonObject();
            answer.add("lines", lines);
            return answer.toString();
        } finally {
            picture.delete();
        }
    }
}
