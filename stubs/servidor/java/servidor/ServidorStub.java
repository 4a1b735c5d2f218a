// Stand-in for the app's web API, used by the tests and the start runner.
// An HTTP server (com.sun.net.httpserver + Gson) that answers the calls of SaudeSaborService
// from in-memory data seeded from dados.json; every instance has its own fresh copy.
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServidorStub {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern IMAGEM = Pattern.compile("imagem/(categoria|produto)/([^/]+)\\.png");
    private static final String SESSAO_INVALIDA = "Sessão inválida. Faça login novamente.";

    private final HttpServer http;
    private final Dados dados;
    private final Map<String, Dados.Cliente> tokens = new HashMap<>();
    private final List<String> pedidos = new ArrayList<>();
    private int proximoCliente = 1, proximoEndereco = 1;

    private ServidorStub(int porta) throws IOException {
        try (InputStream in = ServidorStub.class.getResourceAsStream("dados.json")) {
            if (in == null) throw new IOException("dados.json não está no class path");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                dados = GSON.fromJson(r, Dados.class);
            }
        }
        for (Dados.Cliente c : dados.clientes) {
            proximoCliente = Math.max(proximoCliente, Integer.parseInt(c.customer_id) + 1);
            for (Dados.EnderecoCliente e : c.enderecos)
                proximoEndereco = Math.max(proximoEndereco, Integer.parseInt(e.address_id) + 1);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        http.createContext("/", this::tratar);
        http.start();
    }

    /** Starts a server with fresh state on 127.0.0.1; porta 0 picks any free port. */
    public static ServidorStub iniciar(int porta) {
        try {
            return new ServidorStub(porta);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPorta() {
        return http.getAddress().getPort();
    }

    public void parar() {
        http.stop(0);
    }

    public synchronized int getTotalPedidos() {
        return pedidos.size();
    }

    public static void main(String[] args) {
        ServidorStub s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servidor stub em http://127.0.0.1:" + s.getPorta() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void tratar(HttpExchange ex) throws IOException {
        try {
            String caminho = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Matcher img = IMAGEM.matcher(caminho);
            if (img.matches()) {
                imagem(ex, img.group(1), img.group(2));
                return;
            }
            Map<String, String> p = new HashMap<>();
            lerParametros(ex.getRequestURI().getRawQuery(), p);
            String corpo = lerCorpo(ex.getRequestBody());
            String tipo = ex.getRequestHeaders().getFirst("Content-Type");
            if (tipo != null && tipo.contains("x-www-form-urlencoded")) lerParametros(corpo, p);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPorta();
            Object resposta;
            synchronized (this) {
                resposta = responder(caminho, p, corpo, host);
            }
            if (resposta == null) enviarJson(ex, 404, json("erro", "true", "mensagem", "Caminho não encontrado: /" + caminho));
            else enviarJson(ex, 200, resposta);
        } catch (RuntimeException e) {
            enviarJson(ex, 500, json("erro", "true", "mensagem", "Erro interno: " + e));
        } finally {
            ex.close();
        }
    }

    private Object responder(String caminho, Map<String, String> p, String corpo, String host) {
        switch (caminho) {
            case "login": return login(p);
            case "cadastrarUsuario": return cadastrarUsuario(p);
            case "consultarCep": return consultarCep(parametro(p, "cep"));
            case "consultarEstados": return consultarEstados();
            case "consultarCidades": return consultarCidades(parametro(p, "estado"));
            case "consultarBairros": return consultarBairros(parametro(p, "cidade"));
            case "dashboard": return dashboard(p);
            case "categorias": return categorias(host);
            case "produtos": return produtos(parametro(p, "category_id"), host);
            case "favoritarDesfavoritarProduto": return favoritar(p);
            case "listarFavoritos": return listarFavoritos(p, host);
            case "enderecos": return enderecos(p);
            case "adicionarEndereco": return adicionarEndereco(p);
            case "formasEnvio": return json("erro", false, "formas", dados.formasEnvio);
            case "formasPagamento": return ok("formas_pagamento", dados.formasPagamento);
            case "registrarVenda": return registrarVenda(corpo);
            default: return null;
        }
    }

    /** A solid square: a category's colour from dados.json, a product's made from its id. */
    private void imagem(HttpExchange ex, String tipo, String id) throws IOException {
        Color cor = null;
        synchronized (this) {
            if (tipo.equals("produto")) {
                if (dados.produto(id) != null) cor = Color.getHSBColor(id.hashCode() * 0.618034f, 0.55f, 0.85f);
            } else {
                for (Dados.Categoria c : dados.categorias) if (c.category_id.equals(id)) cor = Color.decode(c.cor);
            }
        }
        if (cor == null) {
            enviarJson(ex, 404, json("erro", "true", "mensagem", "Imagem não encontrada."));
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(cor);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        enviar(ex, 200, "image/png", png.toByteArray());
    }

    private static void enviarJson(HttpExchange ex, int status, Object resposta) throws IOException {
        enviar(ex, status, "application/json; charset=utf-8", GSON.toJson(resposta).getBytes(StandardCharsets.UTF_8));
    }

    private static void enviar(HttpExchange ex, int status, String tipo, byte[] corpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }

    private static String lerCorpo(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void lerParametros(String texto, Map<String, String> p) throws UnsupportedEncodingException {
        if (texto == null || texto.isEmpty()) return;
        for (String par : texto.split("&")) {
            int i = par.indexOf('=');
            String chave = i < 0 ? par : par.substring(0, i), valor = i < 0 ? "" : par.substring(i + 1);
            p.put(URLDecoder.decode(chave, "UTF-8"), URLDecoder.decode(valor, "UTF-8"));
        }
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static Map<String, Object> json(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = json("erro", "false");
        r.putAll(json(kv));
        return r;
    }

    private static Map<String, Object> falha(String mensagem) {
        return json("erro", "true", "mensagem", mensagem);
    }

    /** The trimmed parameter, or "" when absent. */
    private static String parametro(Map<String, String> p, String chave) {
        String s = p.get(chave);
        return s == null ? "" : s.trim();
    }

    private Dados.Cliente clienteDoToken(Map<String, String> p) {
        return tokens.get(parametro(p, "token"));
    }

    private String nomeEstado(String zoneId) {
        Dados.Estado e = dados.estadoPorId(zoneId);
        return e == null ? "" : e.estado;
    }

    // ---------------------------------------------------------------- calls

    private Object login(Map<String, String> p) {
        Dados.Cliente c = dados.clientePorEmail(parametro(p, "email"));
        if (c == null || !c.password.equals(p.get("password"))) return falha("E-mail ou senha inválidos.");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c);
        return ok("token", token, "usuario", json("id", c.customer_id, "firstname", c.firstname,
                "lastname", c.lastname, "email", c.email, "telephone", c.telephone, "postcode", c.postcode,
                "address_1", c.address_1, "address_2", c.address_2, "city", c.city, "estado", c.estado,
                "photo", c.photo));
    }

    private Object cadastrarUsuario(Map<String, String> p) {
        String id = parametro(p, "customer_id"), email = parametro(p, "email"), senha = parametro(p, "password");
        boolean novo = id.equals("0");
        Dados.Cliente c = novo ? new Dados.Cliente() : dados.cliente(id);
        if (c == null) return falha("Cliente não encontrado.");
        if (parametro(p, "firstname").isEmpty() || parametro(p, "lastname").isEmpty() || email.isEmpty()
                || (novo && senha.isEmpty()))
            return falha("Preencha nome, sobrenome, e-mail e senha.");
        Dados.Cliente dono = dados.clientePorEmail(email);
        if (dono != null && dono != c) return falha("Este e-mail já está cadastrado.");
        c.firstname = parametro(p, "firstname");
        c.lastname = parametro(p, "lastname");
        c.email = email;
        if (!senha.isEmpty()) c.password = senha;
        c.telephone = parametro(p, "telephone");
        c.company = parametro(p, "company");
        c.address_1 = parametro(p, "address_1");
        c.address_2 = parametro(p, "address_2");
        c.city = parametro(p, "city");
        c.postcode = parametro(p, "postcode");
        c.zone_id = parametro(p, "zone_id");
        c.estado = nomeEstado(c.zone_id);
        c.photo = parametro(p, "photo").isEmpty() ? null : parametro(p, "photo");
        if (!novo) return ok("mensagem", "Cadastro atualizado com sucesso!");
        c.customer_id = String.valueOf(proximoCliente++);
        c.enderecos.add(novoEndereco(c.address_1, c.address_2, c.city, c.postcode, c.estado));
        dados.clientes.add(c);
        return ok("mensagem", "Cadastro realizado com sucesso!");
    }

    private Dados.EnderecoCliente novoEndereco(String a1, String a2, String cidade, String cep, String estado) {
        Dados.EnderecoCliente e = new Dados.EnderecoCliente();
        e.address_id = String.valueOf(proximoEndereco++);
        e.address_1 = a1;
        e.address_2 = a2;
        e.city = cidade;
        e.postcode = cep;
        e.estado = estado;
        return e;
    }

    private Object consultarCep(String cep) {
        String digitos = cep.replace("-", "").replace(" ", "");
        for (Dados.Cep c : dados.ceps)
            if (c.cep.equals(digitos))
                return ok("endereco", json("estado", c.estado, "cidade", c.cidade, "bairro", c.bairro));
        return falha("CEP não encontrado.");
    }

    private Object consultarEstados() {
        List<Object> r = new ArrayList<>();
        for (Dados.Estado e : dados.estados) r.add(json("zone_id", e.zone_id, "estado", e.estado, "code", e.code));
        return ok("estados", r);
    }

    private Object consultarCidades(String estado) {
        List<Object> r = new ArrayList<>();
        for (Dados.Estado e : dados.estados)
            if (e.estado.equalsIgnoreCase(estado))
                for (Dados.Cidade c : e.cidades) r.add(json("cidade", c.cidade));
        return ok("cidades", r);
    }

    private Object consultarBairros(String cidade) {
        List<Object> r = new ArrayList<>();
        for (Dados.Estado e : dados.estados)
            for (Dados.Cidade c : e.cidades)
                if (c.cidade.equalsIgnoreCase(cidade))
                    for (String b : c.bairros) r.add(json("bairro", b));
        return ok("bairros", r);
    }

    private Object dashboard(Map<String, String> p) {
        Dados.Cliente c = clienteDoToken(p);
        if (c == null) return falha(SESSAO_INVALIDA);
        int posicao = 1;
        for (Dados.Cliente outro : dados.clientes) if (outro.pts_acumulados > c.pts_acumulados) posicao++;
        return ok("pts_acumulados", String.valueOf(c.pts_acumulados), "pts_consumo", String.valueOf(c.pts_consumo),
                "participantes", String.valueOf(dados.clientes.size()), "pos_ranking", String.valueOf(posicao));
    }

    private Object categorias(String host) {
        List<Object> r = new ArrayList<>();
        for (Dados.Categoria c : dados.categorias)
            r.add(json("category_id", c.category_id, "category", c.category,
                    "category_image", urlImagem(host, "categoria", c.category_id)));
        return ok("categorias", r);
    }

    private static String urlImagem(String host, String tipo, String id) {
        return "http://" + host + "/imagem/" + tipo + "/" + id + ".png";
    }

    /** The product as JSON, with the address of its picture on this server. */
    private static JsonObject comImagem(Dados.Produto p, String host) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        o.addProperty("product_image", urlImagem(host, "produto", p.product_id));
        return o;
    }

    private Object produtos(String categoryId, String host) {
        List<JsonObject> r = new ArrayList<>();
        for (Dados.Produto p : dados.produtos) if (p.category_id.equals(categoryId)) r.add(comImagem(p, host));
        return ok("produtos", r);
    }

    private Object favoritar(Map<String, String> p) {
        Dados.Cliente c = clienteDoToken(p);
        if (c == null) return falha(SESSAO_INVALIDA);
        String id = parametro(p, "product_id");
        if (dados.produto(id) == null) return falha("Produto não encontrado.");
        if (c.favoritos.remove(id)) return ok("mensagem", "Produto removido dos favoritos.");
        c.favoritos.add(id);
        return ok("mensagem", "Produto adicionado aos favoritos.");
    }

    private Object listarFavoritos(Map<String, String> p, String host) {
        Dados.Cliente c = clienteDoToken(p);
        if (c == null) return falha(SESSAO_INVALIDA);
        if (c.favoritos.isEmpty()) return falha("Nenhum favorito.");
        List<JsonObject> r = new ArrayList<>();
        for (String id : c.favoritos) r.add(comImagem(dados.produto(id), host));
        return ok("favoritos", r);
    }

    private Object enderecos(Map<String, String> p) {
        Dados.Cliente c = clienteDoToken(p);
        return c == null ? falha(SESSAO_INVALIDA) : ok("enderecos", c.enderecos);
    }

    private Object adicionarEndereco(Map<String, String> p) {
        Dados.Cliente c = clienteDoToken(p);
        if (c == null) return falha(SESSAO_INVALIDA);
        if (parametro(p, "postcode").isEmpty() || parametro(p, "address_1").isEmpty() || parametro(p, "city").isEmpty())
            return falha("Preencha CEP, endereço e cidade.");
        c.enderecos.add(novoEndereco(parametro(p, "address_1"), parametro(p, "address_2"), parametro(p, "city"),
                parametro(p, "postcode"), parametro(p, "estado")));
        return ok("mensagem", "Endereço cadastrado com sucesso!");
    }

    /** The parts of the registrarVenda body that are checked; the whole body is kept as the order. */
    private static class Venda {
        Cabecalho cabecalho;
        List<Item> itens;
    }

    private static class Cabecalho {
        String customer_id, pontos;
    }

    private static class Item {
        String product_id;
        int quantity;
    }

    private Object registrarVenda(String corpo) {
        Venda venda;
        try {
            venda = GSON.fromJson(corpo, Venda.class);
        } catch (JsonParseException e) {
            venda = null;
        }
        if (venda == null || venda.cabecalho == null) return recusarVenda("Dados do pedido inválidos.");
        Dados.Cliente c = venda.cabecalho.customer_id == null ? null : dados.cliente(venda.cabecalho.customer_id.trim());
        if (c == null) return recusarVenda("Cliente não encontrado.");
        if (venda.itens == null || venda.itens.isEmpty()) return recusarVenda("O pedido não tem itens.");
        long ganhos = 0;
        for (Item i : venda.itens) {
            Dados.Produto prod = i == null || i.product_id == null ? null : dados.produto(i.product_id.trim());
            if (prod == null) return recusarVenda("Produto não encontrado.");
            if (i.quantity <= 0) return recusarVenda("Quantidade inválida para " + prod.product + ".");
            ganhos += (long) Integer.parseInt(prod.points.trim()) * i.quantity;
        }
        String pontos = venda.cabecalho.pontos == null ? "" : venda.cabecalho.pontos.trim();
        if (!pontos.matches("\\d{0,9}")) return recusarVenda("Quantidade de pontos inválida.");
        int usados = pontos.isEmpty() ? 0 : Integer.parseInt(pontos);
        if (usados > c.pts_acumulados) return recusarVenda("Pontos insuficientes: você tem " + c.pts_acumulados + ".");
        c.pts_acumulados = (int) Math.min(Integer.MAX_VALUE, c.pts_acumulados - usados + ganhos);
        c.pts_consumo += usados;
        pedidos.add(corpo);
        return json("erro", false, "mensagem", "Pedido registrado com sucesso!");
    }

    private static Object recusarVenda(String mensagem) {
        return json("erro", true, "mensagem", mensagem);
    }
}
