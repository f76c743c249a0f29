// Stand-in for the JSON library's main class under its shortened name: wraps the served (final) Gson.
package c.f.e;

import com.google.gson.Gson;

public class j_2 {

    public final Gson a = new Gson();
}
