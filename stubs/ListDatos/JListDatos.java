// Stand-in for the framework's ListDatos.JListDatos (not served by any registry): an in-memory
// table: fields (JFieldDef, holding the current row's values), rows and a current row.
package ListDatos;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

public class JListDatos {
    public String msTabla = "";
    public IServerServidorDatos moServidor;
    private final JFieldDefs moFields = new JFieldDefs();
    private final List<Object[]> moFilas = new ArrayList<>();
    private int mlIndex = -1;
    private int mlTipoModif;

    public JListDatos() {
    }

    public JListDatos(IServerServidorDatos poServidor) {
        moServidor = poServidor;
    }

    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales) {
        this(poServidor, psTabla, pasNombres, palTipos, palPrincipales, pasNombres);
    }

    /** Fields of the given names, types and captions; those in palPrincipales are the key. */
    public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos, int[] palPrincipales, String[] pasCaptions) {
        this(poServidor);
        msTabla = psTabla;
        for (int i = 0; i < pasNombres.length; i++) {
            JFieldDef loCampo = new JFieldDef(psTabla, pasNombres[i], palTipos[i], false);
            loCampo.setCaption(pasCaptions[i]);
            moFields.addField(loCampo);
        }
        for (int l : palPrincipales) moFields.get(l).setPrincipalSN(true);
    }

    /** The stand-in sends no edit events: nothing here listens to them. */
    public void addListener(Object poListener) {
    }

    public JFieldDefs getFields() {
        return moFields;
    }

    public JFieldDef getFields(int plIndex) {
        return moFields.get(plIndex);
    }

    /** A select of msTabla with a column for each field. */
    public JSelect getSelect() {
        JSelect loSelect = new JSelect(msTabla);
        for (int i = 0; i < moFields.size(); i++) loSelect.addCampo(msTabla, getFields(i).getNombre());
        return loSelect;
    }

    /** Replaces the rows with those of the select, read from moServidor (the stand-in keeps no cache of its own). */
    public void recuperarDatos(JSelect poSelect, boolean pbPasarCache, int plTipo, boolean pbRecargar) throws Exception {
        recuperarDatosNoCacheNormal(poSelect);
    }

    public void recuperarDatosNoCacheNormal(JSelect poSelect) throws Exception {
        moFilas.clear();
        mlIndex = -1;
        moServidor.recuperarDatos(this, poSelect);
        moveFirst();
    }

    public boolean isEmpty() {
        return moFilas.isEmpty();
    }

    /** The current row; its modification type is 2 from addNew to update. */
    public IFilaDatos moFila() {
        return new IFilaDatos() {
            @Override
            public int getTipoModif() {
                return mlTipoModif;
            }

            @Override
            public void setTipoModif(int plTipo) {
                mlTipoModif = plTipo;
            }

            @Override
            public String msCampo(int plCampo) {
                return getFields(plCampo).getString();
            }
        };
    }

    public int getIndex() {
        return mlIndex;
    }

    /** Makes row plIndex the current one; false (and no move) when there is no such row. */
    public boolean setIndex(int plIndex) {
        boolean lbExiste = plIndex >= 0 && plIndex < moFilas.size();
        if (lbExiste) {
            mlIndex = plIndex;
            mlTipoModif = 0;
            moFields.cargar(moFilas.get(plIndex));
        }
        return lbExiste;
    }

    public boolean moveFirst() {
        return setIndex(0);
    }

    public boolean moveNext() {
        return setIndex(mlIndex + 1);
    }

    public boolean moveLast() {
        return setIndex(moFilas.size() - 1);
    }

    /** Empties the fields for a new row, which update adds. */
    public void addNew() {
        mlTipoModif = 2;
        moFields.cargar((Object[]) null);
    }

    /** Keeps the fields' values in the current (or new) row. The stand-in keeps changes in memory (IServerServidorDatos.actualizar writes a row). */
    public void update(boolean pbServidor) {
        if (mlTipoModif == 2) {
            moFilas.add(moFields.getValores());
            mlIndex = moFilas.size() - 1;
            mlTipoModif = 0;
        } else {
            moFilas.set(mlIndex, moFields.getValores());
        }
    }

    /** Deletes the current row; the next one (or the last) becomes current. */
    public void borrar(boolean pbServidor) {
        moFilas.remove(mlIndex);
        if (!setIndex(mlIndex) && !moveLast()) mlIndex = -1;
    }

    /** Sorts the rows by a field, empty first, and goes to the first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void ordenar(int plCampo) {
        moFilas.sort(Comparator.comparing(f -> (Comparable) f[plCampo], Comparator.nullsFirst(Comparator.naturalOrder())));
        moveFirst();
    }

    /** Goes to the first row whose field plCampo reads as psValor (plComparacion 0: equal). */
    public boolean buscar(int plComparacion, int plCampo, String psValor) {
        for (int i = 0; i < moFilas.size(); i++) {
            if (Objects.toString(moFilas.get(i)[plCampo], "").equals(psValor)) return setIndex(i);
        }
        return false;
    }
}
