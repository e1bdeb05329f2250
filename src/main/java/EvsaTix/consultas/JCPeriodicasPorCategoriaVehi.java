/*
 * Defines a grouped query over inspections joined to vehicle registrations and defects, exposed as
 * an IConsulta backed by a JListDatos. A static block builds one template select and one template
 * column list when the class loads. Each instance clones the column list in its constructor and
 * clones the select in crearSelectSimple. crearSelect then adds date-range, order, inspection-type
 * and optional user conditions to that copy, and refrescar loads rows with it, so crearSelect has
 * to run before refrescar, getSelect or getPasarCache give anything useful.
 */
package EvsaTix.consultas;

import java.util.GregorianCalendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.tablas2.JTINSPECCIONES2;
import velmeZa.tablas2.JTMATRICULAS2;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCPeriodicasPorCategoriaVehi
	extends JSTabla
	implements IConsulta{
	
	/**
	 * Template column list shared by all instances; its column order is fixed by the static block
	 * and must match the lPosi constants.
	 */
	static private JListDatos moListDatosEstatico =	new JListDatos();
	static private JSelect moSelectEstatica = new JSelect("INSPECCIONES");
	
	/**
	 * Keeps the definition's own principal flag only when it belongs to INSPECCIONES; columns from
	 * joined tables are added as non-principal.
	 */
	private static JFieldDef addCampo(String nombre, JFieldDef def) {
		JFieldDef ret;
		
		if (def.getTabla().equals(msTablaPrincipal)) {
			ret= addCampo(nombre, def, def.getPrincipalSN());
		}else {
			ret= addCampo(nombre, def, false);
		}
		return ret;
	}

	private static JFieldDef addCampo(String nombre, JFieldDef def, boolean Principal) {
		return addCampo(nombre,def,Principal,-1,false);
	}
	
	/**
	 * Every overload ends here, adding the column to both the static select and the static list in
	 * one step so the two stay aligned.
	 */
	private static JFieldDef addCampo(String nombre, JFieldDef def, boolean Principal,int Funcion, boolean Grupo) {
		return JUtilTabla.addCampo(moSelectEstatica,moListDatosEstatico,nombre, def, Principal,Funcion,Grupo);
	}

	private static JFieldDef addCampoFuncion(String nombre, JFieldDef def,int Funcion) {
		return addCampo(nombre,def,false,Funcion,false);
	}
	
	
	private static JFieldDef addCampoYGrupo(String nombre, JFieldDef def) {
		return addCampo(nombre,def,false,-1,true);
	}
	private static final String msTablaPrincipal="INSPECCIONES";
	
	public static JFieldDef getFieldEstatico(int i) {
		return moListDatosEstatico.getFields(i);
	}
	
	//INSPECCIONES
	public static final int lPosiCODESTAC =0; //CODIGOESTACION,
	public static final int lPosiANYO =1; //ANYO ,
	public static final int lPosiNINSP =2; //NINSPEC,
	public static final int lPosiCLASICONTRUC =3; //CLASICONTRUC
	public static final int lPosiCLASIUTILI =4; //CLASIUTILI
	public static final int lPosiORDEN =5; //ORDEN,
	public static final int lPosiRESULT =6; //CODIGORESULTADO
	//MATRICULA
	public static final int lPosiCATEGORIA =7; //CATEGORIA
	public static final int lPosiCATEGORIASUBGRUPO =8; //CATEGORIASUBGRUPO
	public static final int mclNumeroCampos =9; //TOTAL
	
	static {
		// MATRÍCULAS is joined on the registration code and DEFECTOS on station, year and
		// inspection number, each with its own join code.
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(1,msTablaPrincipal,"MATR\u00cdCULAS",
				new String[] {JTINSPECCIONES2.getCODIGOMATRICULANombre()},
				new String[] {JTMATRICULAS2.getCODIGOMATRICULANombre()}));

		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,msTablaPrincipal,"DEFECTOS",
				new String[] {JTINSPECCIONES2.getCODIGOESTACIONNombre(),JTINSPECCIONES2.getANYONombre(),JTINSPECCIONES2.getNINSPECNombre()},
				new String[] {JTDEFECTOS.getCODIGOESTACIONNombre(),JTDEFECTOS.getANYONombre(),JTDEFECTOS.getNINSPECNombre()}));		
	
		JTINSPECCIONES2 INSP=new JTINSPECCIONES2(null);
		JTMATRICULAS2 MAT=new JTMATRICULAS2(null);
		moListDatosEstatico.msTabla=msTablaPrincipal;
		//Datos INSPECCIONES
		addCampoYGrupo(msTablaPrincipal,	INSP.getCODIGOESTACION());	
		addCampoYGrupo(msTablaPrincipal,	INSP.getANYO());
		addCampoYGrupo(msTablaPrincipal,	INSP.getNINSPEC());	
		addCampoYGrupo(msTablaPrincipal,	INSP.getCLASICONTRUC());
		addCampoYGrupo(msTablaPrincipal,	INSP.getCLASIUTILI());	
		addCampoYGrupo(msTablaPrincipal,	INSP.getORDEN());	
		addCampoYGrupo(msTablaPrincipal,	INSP.getCODIGORESULTADO());	
		addCampoYGrupo("MATR\u00cdCULAS",		MAT.getCATEGORIA());	
		addCampoYGrupo("MATR\u00cdCULAS",		MAT.getCATEGORIASUBGRUPO());	
	}
	
	private JSelect moSelect;
	
	/**
	 * A failed clone is only logged; the server and this listener are attached to the cloned list.
	 */
	public JCPeriodicasPorCategoriaVehi(IServerServidorDatos servidor) {
		try {
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
		}catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(),e);
		}
		moList.moServidor = servidor;	
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		// Needs moSelect to exist, so crearSelect or crearSelectSimple has to be called first.
		return moList.moServidor.getEnCache(moSelect.toString())!=null;
	}

	@Override
	public JFieldDef getField(int i) {
		return moList.getFields(i);
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	@Override
	public void addFilaPorClave(IFilaDatos list) throws Exception {
		// Code 2 appends a new row and loads it, code 1 reloads the current row, code 3 deletes
		// the current row; any other code is rejected with an exception.
		switch (list.getTipoModif()) {
		case 2:			
			moList.addNew();			
			moList.getFields().cargar(list);
			moList.update(false);			
			break;
		case 1:
			moList.getFields().cargar(list);
			moList.update(false);
			break;			
		case 3:
			moList.borrar(false);
			break;			
		default:
			throw new Exception("Tipo modificaci\ufffdn incorrecto");
		}
	}

	@Override
	public void refrescar(boolean consistente,boolean recargar) throws Exception {
		// Both flags are ignored; the rows come from the select built by crearSelect.
		moList.recuperarDatosNoCacheNormal(moSelect);
	}

	@Override
	public JListDatos getList() {
		return moList;
	}
	
	/**Crea un select simple*/
	public void crearSelectSimple(){
		try{
			// A fresh copy per call means filters from an earlier crearSelect never pile up on the
			// next one.
			moSelect=(JSelect)moSelectEstatica.clone();
			
		}catch(CloneNotSupportedException ex){
			JDepuracion.anadirTexto(getClass().getName(),ex);			
		}		
	}

	
	public void crearSelect(String FIni,String FFin,String Orden,String TipoInspeccion,String sUsuario) throws FechaMalException, CloneNotSupportedException {
		crearSelectSimple();	
		
		JDateEdu dIni=new JDateEdu(FIni);
		JDateEdu dFin=new JDateEdu(FFin);

		JListDatosFiltroConj and = new JListDatosFiltroConj();

		// Lower bound on the inspection date, taken from FIni.
		and.addCondicion(0,2,JTINSPECCIONES2.lPosiFINSP,dIni.toString());
		//Hasta el dia siguiente a la fecha fin, sin incluirlo
		JDateEdu FechaFinmas1=(JDateEdu)dFin.clone();
		// Example: an FFin of 31/03 gives an exclusive bound of 01/04, so inspections late on
		// 31/03 are still counted.
		FechaFinmas1.add(GregorianCalendar.DATE, 1);
		and.addCondicion(0,-1,JTINSPECCIONES2.lPosiFINSP,FechaFinmas1.toString());
		
		// The value "1" is compared with operator code 0, any other Orden with operator code 2.
		if ("1".equalsIgnoreCase(Orden)) {
			and.addCondicion(0,0,JTINSPECCIONES2.lPosiORDEN,Orden);
		} else {
			and.addCondicion(0,2,JTINSPECCIONES2.lPosiORDEN,Orden);
		}
		// The type condition is added even for an empty value, while the user condition is added
		// only when sUsuario is non-empty.
		and.addCondicion(0,0,JTINSPECCIONES2.lPosiCODIGOTIPOINSPECCION,TipoInspeccion);
		if (!JCadenas.isVacio(sUsuario)) {
			and.addCondicion(0,0,JTINSPECCIONES2.lPosiCODIGOUSUARIO,sUsuario);			
		}
		
		// Resolves the conditions against the INSPECCIONES column types and names before the whole
		// AND group is attached to the where clause.
		and.inicializar(msTablaPrincipal,JTINSPECCIONES2.malTipos,JTINSPECCIONES2.masNombres);
		moSelect.getWhere().addCondicion(0,and);

	}

}
