/*
 * Lets a logged-in user type a postcode and street, fill city, neighbourhood and state from a
 * postcode lookup, and save the address. Both buttons start asynchronous calls whose callbacks
 * write to the same text fields or show a dialog. The lookup only fills fields and never saves.
 * Saving sends whatever the fields hold at that moment, looked up or typed, and closes the screen
 * only after the user dismisses the message of a successful save.
 */
package br.com.dornevan.saudesabor.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.Endereco;
import br.com.dornevan.saudesabor.model.ResponseCEP;
import br.com.dornevan.saudesabor.model.ResponseDorneVan;
import br.com.dornevan.saudesabor.service.SaudeSaborService;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a delivery address for the logged-in user. The postcode lookup fills the city,
 * neighbourhood and state; a saved address goes back to the cart.
 */
public class EnderecoActivity extends AppCompatActivity {

    /**
     * Built during construction, before onCreate; this works because the service builder does not
     * use the context.
     */
    private SaudeSaborService saudeSaborService = ServiceConector.getService(this);

    private EditText zipcode;
    private EditText address1;
    private EditText cidade;
    private EditText bairro;
    private EditText estado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endereco);

        // The five fields must be bound here before either button can be pressed, since both
        // handlers read them.
        zipcode = findViewById(R.id.zipcode);
        address1 = findViewById(R.id.address1);
        cidade = findViewById(R.id.txtCidade);
        bairro = findViewById(R.id.txtBairro);
        estado = findViewById(R.id.txtEstado);
        Button pesquisarCEPButton = findViewById(R.id.pesquisarCEP);
        Button btnSalvar = findViewById(R.id.btnSalvarEndereco);

        pesquisarCEPButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pesquisarPorCep();
            }
        });

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salvar();
            }
        });
    }

    private void pesquisarPorCep() {
        // Sends the raw postcode text; an empty field is sent as an empty parameter.
        Call<ResponseCEP> call = saudeSaborService.consultarCep(getString(R.string.locale), zipcode.getText().toString());
        call.enqueue(new Callback<ResponseCEP>() {
            @Override
            public void onResponse(Call<ResponseCEP> call, Response<ResponseCEP> response) {
                // A reply without a body, such as an HTTP error, is ignored without any message.
                if (response.body() == null) {
                    return;
                }
                Endereco endereco = response.body().getEndereco();
                // A missing address means the lookup failed, so the server's message is shown and
                // the fields keep their values.
                if (endereco != null) {
                    cidade.setText(endereco.getCidade());
                    bairro.setText(endereco.getBairro());
                    estado.setText(endereco.getEstado());
                } else {
                    CustomAlert.getInstance().show(EnderecoActivity.this, response.body().getMensagem());
                }
            }

            @Override
            public void onFailure(Call<ResponseCEP> call, Throwable t) {
                CustomAlert.getInstance().show(EnderecoActivity.this, getString(R.string.erro_conectividade));
            }
        });
    }

    private void salvar() {
        // Needs the login token; the neighbourhood travels as address_2 and the state as its plain
        // text.
        Call<ResponseDorneVan> call = saudeSaborService.adicionarEndereco(LoginActivity.responseLogin.getToken(),
                zipcode.getText().toString(),
                address1.getText().toString(),
                bairro.getText().toString(),
                cidade.getText().toString(),
                estado.getText().toString());
        call.enqueue(new Callback<ResponseDorneVan>() {
            @Override
            public void onResponse(Call<ResponseDorneVan> call, Response<ResponseDorneVan> response) {
                if (response.body() == null) {
                    return;
                }
                // Only the exact string "true" counts as failure: erro "false", null or any other
                // text is treated as saved.
                final boolean salvo = !"true".equals(response.body().getErro());
                // finish waits for the dialog's button, so the user reads the message first; after
                // a failure the screen stays open for corrections.
                CustomAlert.getInstance().show(EnderecoActivity.this, response.body().getMensagem(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (salvo) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseDorneVan> call, Throwable t) {
                // A network failure keeps the screen open with its typed values.
                CustomAlert.getInstance().show(EnderecoActivity.this, getString(R.string.falha_comunicacao));
            }
        });
    }
}
