/*
 * A sign-up and profile-edit form that sends the user's name, contact, address, language and
 * optional photo to the Retrofit service. Loading starts with the state list; picking a state
 * fetches its cities, and picking a city fetches its neighbourhoods for the autocomplete field. A
 * postcode lookup stores the returned address in enderecoDoCEP, and each list that arrives
 * afterwards is matched against it to preselect the state, city and neighbourhood. In edit mode
 * the fields are filled from LoginActivity.responseLogin, and the static INDEX_ESTADO and
 * INDEX_CIDADE carry the user's state and city spinner positions until those lists arrive. A
 * gallery or camera image is kept in bitmap and sent as PNG Base64 on submit.
 */
package br.com.dornevan.saudesabor.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.Bairro;
import br.com.dornevan.saudesabor.model.Cidade;
import br.com.dornevan.saudesabor.model.Endereco;
import br.com.dornevan.saudesabor.model.Estado;
import br.com.dornevan.saudesabor.model.Idioma;
import br.com.dornevan.saudesabor.model.ResponseBairros;
import br.com.dornevan.saudesabor.model.ResponseCEP;
import br.com.dornevan.saudesabor.model.ResponseCadastro;
import br.com.dornevan.saudesabor.model.ResponseCidades;
import br.com.dornevan.saudesabor.model.ResponseEstados;
import br.com.dornevan.saudesabor.service.SaudeSaborService;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.utils.UtilsActivity;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CadastrarUsuarioActivity extends AppCompatActivity {

    private Spinner state;
    private Spinner city;

    /**
     * Obtained once per instance while the activity object is constructed, before onCreate runs,
     * and shared by every request this screen makes.
     */
    private SaudeSaborService saudeSaborService = ServiceConector.getService(this);

    /**
     * Replaced wholesale by service responses and by the spinner listeners. After
     * refreshComboEstados and refreshComboCidades run, index 0 of the state and city lists holds
     * the placeholder, so list indexes equal spinner positions; listaBairros has no placeholder.
     */
    private List<Estado> listaEstados  = new ArrayList<>();
    private List<Cidade> listaCidades = new ArrayList<>();
    private List<Bairro> listaBairros = new ArrayList<>();
    /**
     * The selected entry's locale is the first argument of cadastrarUsuario. Lookups use the
     * R.string.locale resource instead.
     */
    private List<Idioma> listaIdiomas = new ArrayList<>();

    private Spinner spinnerIdioma;

    /**
     * Assigned only by a successful postcode lookup and only with a non-null address, so once set
     * it stays set. From then on every city or neighbourhood list that arrives is matched against
     * it.
     */
    private Endereco enderecoDoCEP;

    private AutoCompleteTextView bairroAutoComplete;

    private Button btnRemoverImagem;
    private ImageView img;
    private Button btnEscolherFoto;

    private String caminhoFoto;
    private Bitmap bitmap;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int CODIGO_GALERIA = 100;
    private static final int CODIGO_CAMERA = 200;

    /**
     * Static, so its value outlives any single activity instance. When true, the form is prefilled
     * from LoginActivity.responseLogin, states and cities are preselected, and the user's id is
     * submitted instead of "0".
     */
    public static Boolean EDIT_MODE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastrar_usuario);

        final EditText firstName        = findViewById(R.id.firstName);
        final EditText lastName         = findViewById(R.id.lastName);
        final EditText email            = findViewById(R.id.email);
        final EditText telephone        = findViewById(R.id.telephone);
        final EditText password         = findViewById(R.id.password);
        final EditText zipcode          = findViewById(R.id.zipcode);
        final EditText address1         = findViewById(R.id.address1);
        final EditText address2         = findViewById(R.id.address2);
        state                           = findViewById(R.id.spinnerZone);
        city                            = findViewById(R.id.city);
        spinnerIdioma                   = findViewById(R.id.spinnerIdioma);
        TextView termosDeUso            = findViewById(R.id.txtViewTermosDeUso);
        final CheckBox checkTermosDeUso = findViewById(R.id.checkTermosDeUso);
        final Button btnCadastrarUsuario   = findViewById(R.id.btnCadastrarUsuario);
        final Button pesquisarCEPButton = findViewById(R.id.pesquisarCEP);

        listaIdiomas.add(new Idioma("pt","Português"));
        listaIdiomas.add(new Idioma("ja","Japonês"));
        // Raw ArrayAdapter over the two fixed languages. Nothing is preselected, so position 0,
        // Portuguese, is the default.
        ArrayAdapter adapterIdioma = new ArrayAdapter(this, R.layout.layout_spinner, listaIdiomas);
        spinnerIdioma.setAdapter(adapterIdioma);

        btnRemoverImagem = findViewById(R.id.btnRemoverFoto);
        btnEscolherFoto = findViewById(R.id.btnEscolherFoto);
        img = findViewById(R.id.imagemFoto);

        btnRemoverImagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img.setImageBitmap(null);
                img.setVisibility(View.GONE);
                btnRemoverImagem.setVisibility(View.GONE);
                // the removed photo must not be sent on submit
                bitmap = null;
            }
        });

        btnEscolherFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing, only the request is made and no menu appears.
                // The menu opens on a later tap, once the permission is granted.
                if (ActivityCompat.checkSelfPermission(CadastrarUsuarioActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(CadastrarUsuarioActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
                } else {
                    // Registering the button for a context menu and opening it at once shows the
                    // gallery/camera menu built in onCreateContextMenu.
                    registerForContextMenu(btnEscolherFoto);
                    openContextMenu(btnEscolherFoto);
                }
            }
        });

        bairroAutoComplete = findViewById(R.id.bairroAutoComplete);

        termosDeUso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacidade.php"));
                startActivity(browserIntent);
            }
        });

        // Starts the asynchronous cascade. The city and neighbourhood lists depend on the states
        // arriving first.
        carregarEstados();


        //Chamada ao serviço
         pesquisarCEPButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 pesquisarPorCep(zipcode, address2);
             }
         });

        zipcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs the lookup every time the field loses focus, even when the postcode was not
                // changed.
                if (!hasFocus) {
                    pesquisarPorCep(zipcode, address2);
                }
            }
        });

        // Spinner positions include the placeholder at 0, so i indexes listaEstados directly. This
        // also fires for the placeholder when a new adapter is set. Any exception is only logged.
        // INDEX_CIDADE is the user's city in the user's state, so another state drops it.
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (INDEX_ESTADO == null || i != INDEX_ESTADO) {
                        INDEX_CIDADE = null;
                    }
                    // The lists are emptied and redrawn before the new cities are requested, so
                    // options from the previous state disappear while the request is pending.
                    // refreshComboCidades puts the placeholder into the new empty list.
                    listaBairros = new ArrayList<>();
                    listaCidades = new ArrayList<>();
                    refreshComboBairros();
                    refreshComboCidades();
                    Estado estado=listaEstados.get(i);
                    carregarCidades(estado);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                listaBairros = new ArrayList<>();
                // i indexes listaCidades directly because the placeholder is stored in the list at
                // position 0.
                Cidade cidade = listaCidades.get(i);
                carregarBairros(cidade);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btnCadastrarUsuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cadastrarUsuarioClick(checkTermosDeUso, firstName, lastName, email, telephone, password, address1, address2, zipcode);
            }
        });

        // Prefills from the logged-in user. The password is left blank on purpose and is sent as
        // typed.
        if (EDIT_MODE) {
            firstName.setText(LoginActivity.responseLogin.getUsuario().getFirstname());
            lastName.setText(LoginActivity.responseLogin.getUsuario().getLastname());
            email.setText(LoginActivity.responseLogin.getUsuario().getEmail());
            telephone.setText(LoginActivity.responseLogin.getUsuario().getTelephone());
            password.setText("");
            zipcode.setText(LoginActivity.responseLogin.getUsuario().getPostcode());
            address1.setText(LoginActivity.responseLogin.getUsuario().getAddress_1());
            address2.setText(LoginActivity.responseLogin.getUsuario().getAddress_2());
            if (LoginActivity.responseLogin.getUsuario().getPhoto() != null) {
                try {
                    // The stored photo is a Base64 string. If the decoded bytes are not an image,
                    // decodeByteArray returns null and the view is shown empty; decode errors are
                    // only printed.
                    byte[] bytesFoto = Base64.decode(LoginActivity.responseLogin.getUsuario().getPhoto(), Base64.DEFAULT);
                    Bitmap bitmapFoto = BitmapFactory.decodeByteArray(bytesFoto, 0, bytesFoto.length);
                    img.setImageBitmap(bitmapFoto);
                    img.setVisibility(View.VISIBLE);
                    btnRemoverImagem.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the last gallery or camera image when the screen goes away.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It closes only through this dialog listener,
        // which finishes the activity.
        CustomAlert.getInstance().show(this,
                getString(R.string.app_name),
                getString(R.string.promtp_deseja_realmente_sair),
                getString(R.string.nao),
                getString(R.string.sim),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CadastrarUsuarioActivity.this.finish();
                    }
                });
    }

    /**
     * Static spinner positions of the user's state and city in edit mode, counted with the
     * placeholder at 0. They are read by refreshComboEstados and refreshComboCidades and persist
     * across activity instances.
     */
    public static Integer INDEX_ESTADO  = null;
    public static Integer INDEX_CIDADE  = null;


    /**
     * Hides the keyboard, then queries the postcode asynchronously. A successful reply with an
     * address is stored and its state is selected. A reply whose erro is "true" shows its message;
     * any other unsuccessful reply is silent, and a network failure shows the connectivity alert.
     */
    private void pesquisarPorCep(EditText zipcode, EditText address2) {
        UtilsActivity.getInstance().esconderTeclado(getApplicationContext(), zipcode);
        Call<ResponseCEP> call = saudeSaborService.consultarCep(getString(R.string.locale), zipcode.getText().toString());
        call.enqueue(new Callback<ResponseCEP>() {
            @Override
            public void onResponse(Call<ResponseCEP> call, Response<ResponseCEP> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getEndereco() != null) {
                    enderecoDoCEP = response.body().getEndereco();

                    if (enderecoDoCEP != null){
                        int positionEstado = 0;
                        // Case-insensitive match on the state name. positionEstado stops at the
                        // first match, and equals the list size when no state matches.
                        for (Estado est : listaEstados) {
                            if (est.getEstado().equalsIgnoreCase(enderecoDoCEP.getEstado())) {
                                break;
                            }
                            positionEstado++;
                        }
                        if (positionEstado < listaEstados.size()) {
                            // If this changes the selected position, the state listener also runs,
                            // clearing the city and neighbourhood lists before the cities load.
                            state.setSelection(positionEstado);
                            carregarCidades(listaEstados.get(positionEstado));
                        }

                    }else{
                        CustomAlert.getInstance().show(CadastrarUsuarioActivity.this,getString(R.string.cep_nao_encontrado));
                    }
                } else {
                    if (response.body() != null && response.body().getErro() != null && response.body().getErro().equals("true")){
                        CustomAlert.getInstance().show(CadastrarUsuarioActivity.this, response.body().getMensagem());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCEP> call, Throwable t) {
                CustomAlert.getInstance().show(CadastrarUsuarioActivity.this, getString(R.string.erro_conectividade));
            }
        });
    }

    /**
     * Checks the terms box first and does nothing else when it is unchecked. It then gathers the
     * photo, city, customer id and state zone, and sends one asynchronous request whose reply is
     * handled below.
     */
    private void cadastrarUsuarioClick(CheckBox checkTermosDeUso, EditText firstName, EditText lastName, EditText email, EditText telephone, EditText password, EditText address1, EditText address2, EditText zipcode) {
        if (!checkTermosDeUso.isChecked()){
            CustomAlert.getInstance().show(this, getString(R.string.voce_precisa_aceitar_termos));
        }else{
            String fotoBase64 = "";
            // With no photo, bitmap is null and the exception leaves fotoBase64 empty. PNG is
            // lossless, so the quality value 50 has no effect. The bitmap is still shown and may
            // be sent again, so it is recycled only in onDestroy.
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                byte[] byteArray = stream.toByteArray();
                fotoBase64 = java.util.Base64.getEncoder().encodeToString(byteArray);
            } catch (Exception e) {}
            String cidade = "";
            // If no city is selected, the placeholder at 0 is skipped or the exception is logged,
            // and an empty city name is sent.
            try {
                if (city.getSelectedItemPosition() > 0) {
                    cidade = ((Cidade) city.getSelectedItem()).getCidade();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // "0" marks a new customer; in edit mode the logged-in user's id is sent so the
            // existing record is targeted.
            String customerID = "0";
            if (EDIT_MODE) {
                customerID = LoginActivity.responseLogin.getUsuario().getId();
            }
            // The state is submitted as its zone id, not its name.
            String zoneId=((Estado) state.getSelectedItem()).getZone_id();
            // The neighbourhood is taken from the free-text autocomplete field, so it may be a
            // value that is not in the fetched list. The sixth argument is always an empty string.
            Call<ResponseCadastro> call = saudeSaborService.cadastrarUsuario(((Idioma) spinnerIdioma.getSelectedItem()).getLocale(),firstName.getText().toString(),
                    lastName.getText().toString(),
                    email.getText().toString(),
                    telephone.getText().toString(),
                    password.getText().toString(),
                    "",
                    address1.getText().toString(),
                    bairroAutoComplete.getText().toString(),
                    cidade,
                    zipcode.getText().toString(),
                    zoneId,
                    fotoBase64,
                    customerID
                    );
            call.enqueue(new Callback<ResponseCadastro>() {
                @Override
                public void onResponse(Call<ResponseCadastro> call, Response<ResponseCadastro> response) {
                    // Any non-null body shows its message; on dismissal the screen closes unless
                    // erro is "true", so a refused form can be corrected. A non-2xx reply, which
                    // has a null body, does nothing.
                    if (response.body() != null) {
                        CustomAlert.getInstance().show(CadastrarUsuarioActivity.this, response.body().getMensagem(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!"true".equals(response.body().getErro())) {
                                    CadastrarUsuarioActivity.this.finish();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseCadastro> call, Throwable t) { CustomAlert.getInstance().show(CadastrarUsuarioActivity.this, getString(R.string.falha_comunicacao)); }
            });
        }
    }

    /**
     * Asks for the cities of the given state by its name. A successful reply replaces
     * listaCidades; a null city list returns early and leaves the current spinner as it was.
     * Failures are only printed.
     */
    private void carregarCidades(Estado estado) {
        Call<ResponseCidades> callCidades = saudeSaborService.consultarCidades(getString(R.string.locale),estado.getEstado());
        callCidades.enqueue(new Callback<ResponseCidades>() {
            @Override
            public void onResponse(Call<ResponseCidades> call, Response<ResponseCidades> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listaCidades = response.body().getCidades();

                    if (listaCidades == null){
                        return;
                    }
                    refreshComboCidades();
                    if (enderecoDoCEP != null) {
                        // Runs after refreshComboCidades has put the placeholder at 0, so
                        // positionCidade equals the spinner position, or the list size when no
                        // city matches.
                        int positionCidade = 0;
                        for (Cidade cid : listaCidades) {
                            if (cid.getCidade().equalsIgnoreCase(enderecoDoCEP.getCidade())) {
                                break;
                            }
                            positionCidade++;
                        }
                        if (positionCidade < listaCidades.size()) {
                            // If the position changes, the city listener also runs and requests
                            // neighbourhoods for the same city.
                            city.setSelection(positionCidade);
                            carregarBairros(listaCidades.get(positionCidade));
                        }
                    }
                    // The list already holds the placeholder at 0, so counting from 0 gives
                    // spinner positions. For example, with [placeholder, Alpha, Beta] and the
                    // user's city Beta, INDEX_CIDADE becomes 2. This runs after
                    // refreshComboCidades, so the index takes effect on a later refresh of a list
                    // that holds it.
                    if (EDIT_MODE) {
                        int i = 0;
                        for (Cidade cidade : listaCidades) {
                            if (cidade.getCidade().equalsIgnoreCase(LoginActivity.responseLogin.getUsuario().getCity())) {
                                INDEX_CIDADE = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCidades> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Inserts the placeholder into listaCidades itself. Each call must follow a freshly assigned
     * list, or placeholders accumulate. INDEX_CIDADE applies only to a list that holds it: the
     * state listener's refresh has just the placeholder.
     */
    private void refreshComboCidades() {
        listaCidades.add(0, new Cidade(getString(R.string.select_selecione_uma_cidade)));
        city.setAdapter(new ArrayAdapter(this, R.layout.layout_spinner, listaCidades));
        // The bounds check keeps an index found for one city list from selecting past the end of a
        // shorter one.
        if (EDIT_MODE && INDEX_CIDADE != null && INDEX_CIDADE > 0 && INDEX_CIDADE < listaCidades.size()) {
            city.setSelection(INDEX_CIDADE);
            carregarBairros(listaCidades.get(INDEX_CIDADE));
        }
    }

    /**
     * The neighbourhoods only supply suggestions; the user can still type any text.
     */
    private void refreshComboBairros(){
        bairroAutoComplete.setAdapter(new ArrayAdapter(this, R.layout.layout_spinner, listaBairros));
    }

    /**
     * The placeholder is prepended to the fetched list itself, so each call must follow a fresh
     * assignment of listaEstados, as in carregarEstados.
     */
    private void refreshComboEstados() {
        listaEstados.add(0, new Estado(null, getString(R.string.select_selecione_um_estado), null));
        state.setAdapter(new ArrayAdapter(this, R.layout.layout_spinner, listaEstados));
        if (EDIT_MODE && INDEX_ESTADO != null && INDEX_ESTADO > 0) {
            // Besides this direct city load, the state listener may react to the new selection as
            // well.
            state.setSelection(INDEX_ESTADO);
            carregarCidades(listaEstados.get(INDEX_ESTADO));
        }
    }

    /**
     * Asks for the neighbourhoods of the given city by its name and installs them as suggestions.
     * When a postcode address is stored, the first case-insensitive match is written into the
     * field in the list's own spelling; with no match the typed text stays.
     */
    private void carregarBairros(Cidade cidade) {
        Call<ResponseBairros> callBairros = saudeSaborService.consultarBairros(getString(R.string.locale),cidade.getCidade());
        callBairros.enqueue(new Callback<ResponseBairros>() {
            @Override
            public void onResponse(Call<ResponseBairros> call, Response<ResponseBairros> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listaBairros = response.body().getBairros();
                    if (listaBairros == null) {
                        return;
                    }
                    refreshComboBairros();
                    if (enderecoDoCEP != null) {
                        for (Bairro bairro : listaBairros) {
                            if (bairro.getBairro().equalsIgnoreCase(enderecoDoCEP.getBairro())) {
                                bairroAutoComplete.setText(bairro.getBairro());
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBairros> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void carregarEstados() {
        // The state list is requested once, from onCreate. A network failure shows the
        // connectivity alert and leaves the spinner without entries.
        Call<ResponseEstados> callEstados = saudeSaborService.consultarEstados(getString(R.string.locale));
        callEstados.enqueue(new Callback<ResponseEstados>() {
            @Override
            public void onResponse(Call<ResponseEstados> call, Response<ResponseEstados> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listaEstados = response.body().getEstados();

                    if (listaEstados == null){
                        return;
                    }

                    // INDEX_ESTADO is computed before refreshComboEstados so that call can apply
                    // it. Counting starts at 1 for the placeholder that call puts at position 0.
                    if (EDIT_MODE) {
                        // Example: with fetched states [Alpha, Beta, Gamma] and the user's state
                        // Beta, the loop sees Alpha at i = 1 and Beta at i = 2. INDEX_ESTADO
                        // becomes 2, which is Beta's position once the placeholder is inserted at
                        // 0.
                        int i = 1;
                        for (Estado estado : listaEstados) {
                            if (estado.getEstado().equalsIgnoreCase(LoginActivity.responseLogin.getUsuario().getEstado())) {
                                INDEX_ESTADO = i;
                                break;
                            }
                            i++;
                        }
                    }
                    refreshComboEstados();
                }
            }

            @Override
            public void onFailure(Call<ResponseEstados> call, Throwable t) {
                CustomAlert.getInstance().show(CadastrarUsuarioActivity.this, getString(R.string.erro_conectividade));
            }
        });
    }

    //Para carregar foto
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Builds the menu that btnEscolherFoto opens. Each item returns false from its click
        // listener, so normal menu processing continues after the chooser is started.
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuItem carregarImg = menu.add(R.string.da_galeria);
        carregarImg.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selecionarGaleria();
                return false;
            }
        });
        MenuItem camera = menu.add(R.string.da_camera);
        camera.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                selecionarCamera();
                return false;
            }
        });
    }

    /**
     * GET_CONTENT with an image type and the openable category returns a content Uri that
     * carregarImagemGaleria can open as a stream.
     */
    public void selecionarGaleria() {
        Intent abrirGaleria = new Intent(Intent.ACTION_GET_CONTENT);
        abrirGaleria.setType("image/*");
        abrirGaleria.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(abrirGaleria, CODIGO_GALERIA);
    }

    /**
     * The capture is started only when some app can handle it; otherwise the tap does nothing.
     * Without an output Uri, the camera returns a small thumbnail in the "data" extra.
     */
    public void selecionarCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, CODIGO_CAMERA);
        }
    }

    /**
     * Any cancelled result, or any result for another request code, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODIGO_GALERIA && resultCode == Activity.RESULT_OK) {
            carregarImagemGaleria(data);
        }
        if (requestCode == CODIGO_CAMERA && resultCode == RESULT_OK) {
            // The camera thumbnail becomes the photo that is submitted and displayed.
            bitmap = (Bitmap) data.getExtras().get("data");
            img.setImageBitmap(bitmap);
            img.setVisibility(View.VISIBLE);
            btnRemoverImagem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the picked Uri, decodes it into bitmap and shows it along with the remove button. If
     * the content is not an image, decodeStream returns null and no photo is sent. A missing file
     * is only printed, and the stream is closed in finally whether or not decoding succeeded.
     */
    public void carregarImagemGaleria(Intent data) {
        InputStream imagemNovaInputStream = null;
        try {

            // The previous image's pixels are released before it is replaced.
            if (bitmap != null) {
                bitmap.recycle();
            }

            imagemNovaInputStream = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(imagemNovaInputStream);
            img.setImageBitmap(bitmap);
            img.setVisibility(View.VISIBLE);
            btnRemoverImagem.setVisibility(View.VISIBLE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (imagemNovaInputStream != null) {
                try {
                    imagemNovaInputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

}
