/*
 * Logs the user in and hands the reply to the rest of the app through the static responseLogin,
 * then replaces itself with the main screen. A reply counts as a success only when it carries a
 * user. Other replies show the server's message, and a network failure shows a connectivity alert.
 */
package br.com.dornevan.saudesabor.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.ResponseLogin;
import br.com.dornevan.saudesabor.service.SaudeSaborService;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.utils.UtilsActivity;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: logs in with e-mail and password, or opens the registration screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The reply of the last good login: the session token and the user. The other screens read it.
     */
    public static ResponseLogin responseLogin;

    /**
     * Built as a field, before onCreate; the context given is not used.
     */
    private SaudeSaborService saudeSaborService = ServiceConector.getService(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        final EditText email = findViewById(R.id.email);
        final EditText password = findViewById(R.id.password);
        Button btnEntrar = findViewById(R.id.btnEntrar);
        Button btnCadastrar = findViewById(R.id.btnCadastrar);

        btnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields at tap time, so edits made after onCreate count.
                entrar(email.getText().toString(), password.getText().toString());
            }
        });

        btnCadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard leaves the static flag true after a profile edit.
                CadastrarUsuarioActivity.EDIT_MODE = false;
                UtilsActivity.getInstance().startActivity(LoginActivity.this, CadastrarUsuarioActivity.class);
            }
        });
    }

    private void entrar(String email, String password) {
        Call<ResponseLogin> call = saudeSaborService.login(getString(R.string.locale), email, password);
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                ResponseLogin body = response.body();
                // Success is judged by the user object alone; the erro flag is not read, and a
                // null body does nothing.
                if (body != null && body.getUsuario() != null) {
                    // Stored before MainActivity starts, so that screen and later ones find the
                    // token and user already in place.
                    responseLogin = body;
                    updateUiWithUser(new LoggedInUserView(body.getUsuario().getFirstname()));
                    UtilsActivity.getInstance().startActivity(LoginActivity.this, MainActivity.class);
                    // Finishing removes the login screen, so pressing back on the main screen does
                    // not return here.
                    finish();
                } else if (body != null) {
                    CustomAlert.getInstance().show(LoginActivity.this, body.getMensagem());
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // Covers network and parsing failures alike, with one connectivity message.
                CustomAlert.getInstance().show(LoginActivity.this, getString(R.string.erro_conectividade));
            }
        });
    }

    private void updateUiWithUser(LoggedInUserView model) {
        // The resource text is joined straight to the first name, with nothing added between them.
        String welcome = getString(R.string.welcome) + model.getDisplayName();
        // Uses the application context, so the toast still shows after this activity finishes.
        Toast.makeText(getApplicationContext(), welcome, Toast.LENGTH_LONG).show();
    }
}
