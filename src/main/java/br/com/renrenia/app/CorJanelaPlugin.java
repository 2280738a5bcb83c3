package br.com.renrenia.app;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

// Alterna a cor da janela (fundo do decor view + aparência das barras de
// sistema) entre o azul e a cor de fundo do tema.
@CapacitorPlugin(name = "CorJanela")
public class CorJanelaPlugin extends Plugin {

    private static final int AZUL = 0xFF024080;

    // Aplica o azul no decor view e deixa os ícones das barras claros.
    // Usado também em MainActivity.onCreate.
    static void aplicarAzul(final Window janela) {
        // The value is opaque ARGB, so the decor is painted solid blue with nothing behind it
        // showing through.
        janela.getDecorView().setBackgroundColor(AZUL);
        WindowInsetsControllerCompat c = WindowCompat.getInsetsController(janela, janela.getDecorView());
        c.setAppearanceLightStatusBars(false);
        c.setAppearanceLightNavigationBars(false);
    }

    // Fundo azul com ícones claros nas barras.
    @PluginMethod
    public void azul(final PluginCall call) {
        // Window and decor changes must run on the UI thread, and the call is resolved only after
        // they are applied.
        getActivity().runOnUiThread(() -> {
            aplicarAzul(getActivity().getWindow());
            call.resolve();
        });
    }

    // Cor da janela via atributo windowBackground do tema + ícones escuros
    // nas barras.
    @PluginMethod
    public void restaurar(final PluginCall call) {
        getActivity().runOnUiThread(() -> {
            Window janela = getActivity().getWindow();

            // windowBackground is read from the activity context, so the current theme decides the
            // colour.
            TypedArray ta = getContext().obtainStyledAttributes(new int[]{ android.R.attr.windowBackground });
            // Falls back to opaque white when the attribute is absent or is not a colour, for
            // example a drawable.
            int tipo = ta.getType(0);
            int fundo = tipo >= TypedValue.TYPE_FIRST_COLOR_INT && tipo <= TypedValue.TYPE_LAST_COLOR_INT
                ? ta.getColor(0, Color.WHITE) : Color.WHITE;
            // The TypedArray must be recycled after the read, and fundo is already copied out, so
            // later steps never touch it.
            ta.recycle();

            // mesmo tratamento do azul: decor com cor sólida.
            View decor = janela.getDecorView();
            decor.setBackgroundColor(fundo);

            WindowInsetsControllerCompat c = WindowCompat.getInsetsController(janela, decor);
            // Dark icons over the theme background, the opposite of aplicarAzul, which sets both
            // flags false.
            c.setAppearanceLightStatusBars(true);
            c.setAppearanceLightNavigationBars(true);
            call.resolve();
        });
    }
}
