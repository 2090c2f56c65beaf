/*
 * Plain stand-in for the translation service: no served package translates. It answers each
 * line of the posted text marked with the target language's code, e.g. "[en] 你好".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TranslateServer extends LocalServer {
    @Override
    protected String handle(String path, String body) {
        if (!path.equals("/translate")) return null;
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonArray lines = new JsonArray();
        for (String line : request.get("text").getAsString().split("\n")) {
            lines.add("[" + request.get("to").getAsString() + "] " + line);
        }
        JsonObject answer = new JsonObject();
        answer.add("lines", lines);
        return answer.toString();
    }
}
