package velmeZa.estadistica;

import ListDatos.JListDatos;

/**
 * Turns the defects per group into a row per group and into each group's share in %.
 */
public class JRellenoGruposDefectos {
    private static JListDatos getListGrupos(String psCaption, int plTipo) {
        return new JListDatos(null, "", new String[]{"GRUPO", "NUMERO"}, new int[]{1, plTipo}, new int[]{0}, new String[]{"Grupo", psCaption});
    }

    /** A row for every group from 1 to the highest one, with 0 defects where there are none. */
    public JListDatos getRellenarIntermedias(JTFORMGRUPOSDEFECTOS poGrupos) {
        JListDatos loList = getListGrupos("Defectos", 1);
        JListDatos loDatos = poGrupos.moList;
        // The last row holds the highest group only when the list is ordered by group, as
        // JTFORMGRUPOSDEFECTOS.refrescar leaves it; an empty list gives no rows.
        int lMax = loDatos.moveLast() ? loDatos.getFields(JTFORMGRUPOSDEFECTOS.lPosiGRUPO).getInteger() : 0;
        for (int lGrupo = 1; lGrupo <= lMax; lGrupo++) {
            loList.addNew();
            loList.getFields(0).setValue(lGrupo);
            // Groups absent from the data get 0: data for groups 1 and 3 gives rows 1, 2 with 0,
            // and 3.
            loList.getFields(1).setValue(loDatos.buscar(0, JTFORMGRUPOSDEFECTOS.lPosiGRUPO, String.valueOf(lGrupo)) ? loDatos.getFields(JTFORMGRUPOSDEFECTOS.lPosiNUMERO).getInteger() : 0);
            loList.update(false);
        }
        return loList;
    }

    /** Each group (field 0) with its share of all the defects (field 1), in % to two decimals. */
    public JListDatos getList100Rechazos(JListDatos poGrupos) {
        JListDatos loList = getListGrupos("% Rechazo", 4);
        double ldTotal = 0;
        if (poGrupos.moveFirst()) {
            do {
                ldTotal += poGrupos.getFields(1).getDouble();
            } while (poGrupos.moveNext());
        }
        if (poGrupos.moveFirst()) {
            do {
                loList.addNew();
                loList.getFields(0).setValue(poGrupos.getFields(0).getInteger());
                // 3 of 8 defects gives round(3 × 10000 / 8) / 100 = 37.5. When every count is 0,
                // the division gives NaN, which Math.round turns into 0.
                loList.getFields(1).setValue(Math.round(poGrupos.getFields(1).getDouble() * 10000 / ldTotal) / 100.0);
                loList.update(false);
            } while (poGrupos.moveNext());
        }
        return loList;
    }
}
