package br.com.dornevan.saudesabor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import br.com.dornevan.saudesabor.service.CarrinhoComprasGlobal;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.CadastrarUsuarioActivity;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.MainActivity;

import com.paypal.checkout.paymentbutton.PaymentButton;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import servidor.ServidorStub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own stub server, the app pointed at it, and the app's static state as at a
 * fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

    protected ServidorStub servidor;

    @Before
    public void iniciar() {
        servidor = ServidorStub.iniciar(0);
        ServiceConector.BASE_URL = "http://localhost:" + servidor.getPorta() + "/";
        Robolectric.setupContentProvider(PicassoProvider.class);
        LoginActivity.responseLogin = null;
        CarrinhoComprasGlobal.listaProdutos().clear();
        CadastrarUsuarioActivity.EDIT_MODE = false;
        CadastrarUsuarioActivity.INDEX_ESTADO = null;
        CadastrarUsuarioActivity.INDEX_CIDADE = null;
        PaymentButton.aprovarPagamentos(false);
    }

    @After
    public void parar() {
        servidor.parar();
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most. The clock moves
     * with real time, so screen frames come before the server's replies, as on a phone.
     */
    protected static void esperar(Callable<Boolean> condicao) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condicao.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("a condição não se cumpriu a tempo");
    }

    /** Waits for an alert with this message and returns it. */
    protected static AlertDialog esperarAlerta(String mensagem) throws Exception {
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && mensagem.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void preencher(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> abrirIniciada(Activity origem) throws Exception {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup();
    }

    /** Logs in on the login screen; returns it, and the main screen on success. */
    protected static LoginActivity telaDeLogin(String email, String senha) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        preencher(login, R.id.email, email);
        preencher(login, R.id.password, senha);
        login.findViewById(R.id.btnEntrar).performClick();
        return login;
    }

    /** Logs in as the seeded customer and waits for the dashboard's figures. */
    protected static ActivityController<MainActivity> entrar(String email, String senha) throws Exception {
        LoginActivity login = telaDeLogin(email, senha);
        esperar(login::isFinishing);
        ActivityController<MainActivity> main = abrirIniciada(login);
        esperar(() -> texto(main.get(), R.id.txtRanking).startsWith("Ranking"));
        return main;
    }
}
