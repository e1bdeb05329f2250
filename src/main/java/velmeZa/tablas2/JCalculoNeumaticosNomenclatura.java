package velmeZa.tablas2;

/**
 * Tyre-size notation; it decides whether JCalculoNeumaticoDiametro derives the diameter or uses a
 * stored one.
 */
public enum JCalculoNeumaticosNomenclatura {
    EUROPEA, // anchura/perfil - 15pulg (p.e.)
    INGLESA // 9,00 - 18
}
