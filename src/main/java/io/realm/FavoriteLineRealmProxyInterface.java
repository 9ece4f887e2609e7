/*
 * Declares a realmGet$ and realmSet$ pair for each of nine persisted values of a favorite line,
 * which an implementing class provides. Numeric values are primitive int, text values are String,
 * and circular alone is a nullable Boolean.
 */
package io.realm;

public interface FavoriteLineRealmProxyInterface {
    public int realmGet$codigoLinha();
    public void realmSet$codigoLinha(int value);
    public String realmGet$letreiro();
    public void realmSet$letreiro(String value);
    public String realmGet$denominacaoTPTS();
    public void realmSet$denominacaoTPTS(String value);
    public String realmGet$denominacaoTSTP();
    public void realmSet$denominacaoTSTP(String value);
    public int realmGet$sentido();
    public void realmSet$sentido(int value);
    public int realmGet$tipo();
    public void realmSet$tipo(int value);
    public int realmGet$lineColor();
    public void realmSet$lineColor(int value);
    public Boolean realmGet$circular();
    public void realmSet$circular(Boolean value);
    public String realmGet$informacoes();
    public void realmSet$informacoes(String value);
}
