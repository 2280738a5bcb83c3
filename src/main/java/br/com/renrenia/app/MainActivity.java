package br.com.renrenia.app;

import android.os.Bundle;
import android.view.Window;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate so the bridge created there exposes
        // CorJanela.
        registerPlugin(CorJanelaPlugin.class);
        super.onCreate(savedInstanceState);

        // Aplica o azul já na criação e de novo depois que o decor view
        // processa a fila de mensagens.
        final Window window = getWindow();
        CorJanelaPlugin.aplicarAzul(window);
        // The posted call runs after the decor view handles its pending messages, so the blue is
        // applied again if anything queued there changes it.
        window.getDecorView().post(() -> CorJanelaPlugin.aplicarAzul(window));
    }
}
