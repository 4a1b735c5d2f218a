/*
 * Declares the web API for Retrofit: each method pairs a path relative to ServiceConector's base
 * address with a typed reply. Each returns a Call that does nothing until it is enqueued or
 * executed. GET methods send their arguments as query parameters, FormUrlEncoded POSTs send them
 * as form fields, and registrarVenda sends a JSON body. Calls made for a user carry the login
 * token as an ordinary parameter, not as a header.
 */
package br.com.dornevan.saudesabor.service;

import br.com.dornevan.saudesabor.model.DadosRegistrarVenda;
import br.com.dornevan.saudesabor.model.FavoritoResponse;
import br.com.dornevan.saudesabor.model.ProdutoResponse;
import br.com.dornevan.saudesabor.model.ResponseBairros;
import br.com.dornevan.saudesabor.model.ResponseCEP;
import br.com.dornevan.saudesabor.model.ResponseCadastro;
import br.com.dornevan.saudesabor.model.ResponseCategoria;
import br.com.dornevan.saudesabor.model.ResponseCidades;
import br.com.dornevan.saudesabor.model.ResponseDashboard;
import br.com.dornevan.saudesabor.model.ResponseDorneVan;
import br.com.dornevan.saudesabor.model.ResponseEnderecos;
import br.com.dornevan.saudesabor.model.ResponseEstados;
import br.com.dornevan.saudesabor.model.ResponseFormasEnvio;
import br.com.dornevan.saudesabor.model.ResponseFormasPagamento;
import br.com.dornevan.saudesabor.model.ResponseLogin;
import br.com.dornevan.saudesabor.model.RespostaRegistraVenda;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's web API, one method per call that the screens make.
 */
public interface SaudeSaborService {

    /**
     * Credentials go as form fields; LoginActivity checks the reply's usuario, not its erro.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseLogin> login(@Field("locale") String locale, @Field("email") String email,
                              @Field("password") String password);

    /**
     * customer_id "0" registers a new account; any other id updates that account.
     */
    @FormUrlEncoded
    @POST("cadastrarUsuario")
    Call<ResponseCadastro> cadastrarUsuario(@Field("locale") String locale,
                                            @Field("firstname") String firstname,
                                            @Field("lastname") String lastname,
                                            @Field("email") String email,
                                            @Field("telephone") String telephone,
                                            @Field("password") String password,
                                            @Field("company") String company,
                                            @Field("address_1") String address1,
                                            @Field("address_2") String address2,
                                            @Field("city") String city,
                                            @Field("postcode") String postcode,
                                            @Field("zone_id") String zoneId,
                                            @Field("photo") String photo,
                                            @Field("customer_id") String customerId);

    /**
     * The postcode goes as typed, with no check here.
     */
    @GET("consultarCep")
    Call<ResponseCEP> consultarCep(@Query("locale") String locale, @Query("cep") String cep);

    @GET("consultarEstados")
    Call<ResponseEstados> consultarEstados(@Query("locale") String locale);

    /**
     * This lookup takes a state and the next one takes a city, so a caller can narrow step by
     * step.
     */
    @GET("consultarCidades")
    Call<ResponseCidades> consultarCidades(@Query("locale") String locale, @Query("estado") String estado);

    @GET("consultarBairros")
    Call<ResponseBairros> consultarBairros(@Query("locale") String locale, @Query("cidade") String cidade);

    /**
     * Keyed only by the token, with no locale.
     */
    @GET("dashboard")
    Call<ResponseDashboard> dashboard(@Query("token") String token);

    /**
     * Categories take only a locale; the products of one category come from the next call.
     */
    @GET("categorias")
    Call<ResponseCategoria> categorias(@Query("locale") String locale);

    /**
     * A null category id is left out of the query, since Retrofit skips null query values.
     */
    @GET("produtos")
    Call<ProdutoResponse> produtos(@Query("locale") String locale, @Query("category_id") String categoryId);

    /**
     * Both values go as form fields; the token identifies the user.
     */
    @FormUrlEncoded
    @POST("favoritarDesfavoritarProduto")
    Call<ResponseDorneVan> favoritarDesfavoritarProduto(@Field("product_id") String productId,
                                                        @Field("token") String token);

    @GET("listarFavoritos")
    Call<FavoritoResponse> listarFavoritos(@Query("locale") String locale, @Query("token") String token);

    /**
     * Keyed by the token alone; CarrinhoService shows the reply's list in a spinner.
     */
    @GET("enderecos")
    Call<ResponseEnderecos> enderecos(@Query("token") String token);

    /**
     * Sends state and city as plain text, not a zone id; EnderecoActivity passes the neighbourhood
     * as address_2.
     */
    @FormUrlEncoded
    @POST("adicionarEndereco")
    Call<ResponseDorneVan> adicionarEndereco(@Field("token") String token,
                                             @Field("postcode") String postcode,
                                             @Field("address_1") String address1,
                                             @Field("address_2") String address2,
                                             @Field("city") String city,
                                             @Field("estado") String estado);

    /**
     * The shipping and payment lists are localized the same way, by locale alone.
     */
    @GET("formasEnvio")
    Call<ResponseFormasEnvio> formasEnvio(@Query("locale") String locale);

    @GET("formasPagamento")
    Call<ResponseFormasPagamento> formasPagamento(@Query("locale") String locale);

    /**
     * The order object is turned into JSON by the Gson converter that ServiceConector installs.
     */
    @POST("registrarVenda")
    Call<RespostaRegistraVenda> registrarVenda(@Body DadosRegistrarVenda dadosRegistrarVenda);
}
