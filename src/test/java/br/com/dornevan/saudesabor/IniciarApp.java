package br.com.dornevan.saudesabor;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import servidor.ServidorStub;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start under Robolectric, the host that stands for the phone: starts the stub server at
 * the app's default address, installs the manifest's providers, launches the launcher activity and
 * saves its screen to target/tela.png. Left out of the default test run (mvn test -Dtest=IniciarApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    @SuppressWarnings("unchecked")
    public void iniciar() throws Exception {
        ServidorStub servidor = ServidorStub.iniciar(8080);
        try {
            Context app = RuntimeEnvironment.getApplication();
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
            Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<Activity> classe = (Class<Activity>) Class.forName(inicio.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(classe, inicio).setup().get();
            shadowOf(getMainLooper()).idle();

            View tela = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
            tela.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream("target/tela.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            servidor.parar();
        }
    }
}
