/*
 * Lists inspections in a date range with their document, start and end times and the durations
 * between them, exposed as an IConsulta over a JListDatos. A static block builds a template column
 * list and select once; instances clone the list in the constructor. crearSelect only stores the
 * filter values; each refrescar rebuilds the select from them through crearSelectInterna, loads
 * the rows, sorts them by inspection number and then rewrites every row, computing durations and
 * turning date and time values into display text. Several columns reuse the N28 definition and are
 * overwritten with computed values.
 */
package EvsaTix.consultas;

import java.util.GregorianCalendar;

import EvsaTix.tablasExtend.JCategoria;
import EvsaTix.util.JUtil;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas2.JTINSPECCIONES2;
import velmeZa.tablas2.JTMATRICULAS2;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCTiempos
	extends JSTabla
	implements IConsulta{
	
	/**
	 * Template column list; its order must stay in step with the lPosi constants because refrescar
	 * reads and writes by position.
	 */
	static private JListDatos moListDatosEstatico =	new JListDatos();
	static private JSelect moSelectEstatica = new JSelect("INSPECCIONES");
	private static void addCampo(String nombre, JFieldDef def) {
		addCampo(nombre, def, def.getPrincipalSN());
	}
	/**
	 * The principal flag is set on the passed definition before cloning, so the copy in the list
	 * carries it; the select only receives table and column name.
	 */
	private static void addCampo(String nombre, JFieldDef def, boolean Principal) {
		def.setPrincipalSN(Principal);
		try{
			moListDatosEstatico.getFields().addField(def.Clone());
		}catch(Exception ex){
			JDepuracion.anadirTexto(JCTiempos.class.getName(),ex);			
		}	
		moSelectEstatica.addCampo(nombre,def.getNombre());


	}

	/**
	 * The clone is added to the list before setTipo and setTamano run, so those two changes land
	 * on the passed definition, not on the list copy.
	 */
	private static void addCampo(String nombre, JFieldDef def, boolean Principal,int Tipo) {
		def.setPrincipalSN(Principal);
		try{
			moListDatosEstatico.getFields().addField(def.Clone());
		}catch(Exception ex){
			JDepuracion.anadirTexto(JCTiempos.class.getName(),ex);			
		}	
		def.setTipo(Tipo);
		def.setTamano(0);
		moSelectEstatica.addCampo(nombre,def.getNombre());
	}
	
	
	//INSPECCIONES
	public static final int lPosiFINSP =0; //FINSP
	public static final int lPosiCODIGOTIPOINSPECCION =1; //CODIGOTIPOINSPECCION
	public static final int lPosiORDEN =2; //ORDEN,
	public static final int lPosiHORADOC =3; //horaentrada
	public static final int lPosiHORAEMPIEZAINSP =4; //fintroduc
	public static final int lPosiHORATERMINAINSP =5; //finsp
	public static final int lPosiTIEMPO =6; //Tiempo Inspeccion
	public static final int lPosiNINSPEC =7;
	public static final int lPosiTIEMPOSEGUNDOS =8;
	public static final int lPosiTIEMPOTOTAL =9;
	public static final int lPosiTIEMPOESPERA =10;
	public static final int lPosiTIEMPOSEGUNDOSEMPIEZAINSP =11;
	public static final int lPosiTIEMPOSEGUNDOSTOTAL =12;
	public static final int lPosiCATEGORIA =13; //CATEGORIA
	public static final int lPosiCATEGORIASUBGRUPO =14; //CATEGORIASUBGRUPO
	public static final int lPosiCATEGORIAMOTOESN =15; //CATEGORIAMOTOESN
	public static final int lPosiCATEGORIACOMPLETA =16; //Texto de la categoria completa
	public static final int lPosiCLASICONSTRUC =17; //CLASICONTRUC
	public static final int lPosiCLASIUTILI = 18; //CLASIUTILI
	public static final int lPosiANYO = 19; //ANYO
	public static final int mclNumeroCampos =20;
	/**
	 * Filter values stored by crearSelect and read by crearSelectInterna on every refrescar; a
	 * code of zero or less adds no user condition.
	 */
	private int mlCodigoMecanico;
	private JDateEdu moDate1;
	private JDateEdu moDate2;
	private String msTiposInspeccion;
	/**
	 * An empty msTurno adds no TURNO condition.
	 */
	private String msTurno;
	
	static {
		JTINSPECCIONES2 INSP=new JTINSPECCIONES2(null);
		new JTMATRICULAS2(null);
		moListDatosEstatico.msTabla="INSPECCIONES";
		//Datos INSPECCIONES
		addCampo("INSPECCIONES",INSP.getFINSP());
		addCampo("INSPECCIONES",INSP.getCODIGOTIPOINSPECCION());	
		addCampo("INSPECCIONES",INSP.getORDEN());
		addCampo("INSPECCIONES",INSP.getHORAENTRADA(),false,0);
		addCampo("INSPECCIONES",INSP.getFINTRODUCMATRICULA(),false,0);
		addCampo("INSPECCIONES",INSP.getFINSP(),false,0);
		// The N28 definition fills positions 6 and 8 to 12, whose values refrescar overwrites with
		// computed durations.
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getNINSPEC());	
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getN28());	
		addCampo("INSPECCIONES",INSP.getCATEGORIA());	
		addCampo("INSPECCIONES",INSP.getCATEGORIASUBGRUPO());	
		addCampo("INSPECCIONES",INSP.getCATEGORIAMOTOESN());
		// CATEGORIA again at position 16, later replaced by the full category text, which is why
		// its size is widened to 50 below.
		addCampo("INSPECCIONES",INSP.getCATEGORIA());
		addCampo("INSPECCIONES",INSP.getCLASICONTRUC());
		addCampo("INSPECCIONES",INSP.getCLASIUTILI());	
		addCampo("INSPECCIONES",INSP.getANYO());
		
		// Captions use a newline to split headers over two lines.
		getFieldEstatico(lPosiFINSP).setCaption("Fecha\ninspec.");
		getFieldEstatico(lPosiHORADOC).setCaption("Hora\nDoc.");
		getFieldEstatico(lPosiHORAEMPIEZAINSP).setCaption("Hora\nComienzo");
		getFieldEstatico(lPosiHORATERMINAINSP).setCaption("Hora\nTermino");
		getFieldEstatico(lPosiTIEMPO).setCaption("Tiempo");
		getFieldEstatico(lPosiTIEMPOTOTAL).setCaption("Tiempo\nTotal");
		getFieldEstatico(lPosiTIEMPOESPERA).setCaption("Tiempo\nEspera");
		getFieldEstatico(lPosiORDEN).setCaption("O");
		getFieldEstatico(lPosiCATEGORIACOMPLETA).setCaption("Categor\u00eda");
		getFieldEstatico(lPosiCATEGORIACOMPLETA).setTamano(50);


	}
	
	public static JFieldDef getFieldEstatico(int i) {
		return moListDatosEstatico.getFields(i);
	}
	
	private JSelect moSelect;
	
	/**
	 * A failed clone is only logged; the server and this listener are attached to the cloned list.
	 */
	public JCTiempos(IServerServidorDatos servidor) {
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
		// moSelect is only built inside refrescar or crearSelectSimple, so one of them must have
		// run first.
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
		// the current row; any other code throws.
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
			throw new Exception("Tipo modificaci\u00f3n incorrecto");
		}
	}

	@Override
	public void refrescar(boolean consistente,boolean recargar) throws Exception {
		// The select is rebuilt from the stored filters on each call, so a later crearSelect takes
		// effect at the next refresh; consistente is ignored.
		crearSelectInterna();
		moList.recuperarDatos(moSelect,false,0,recargar);
		// Rows are sorted by inspection number before the rewrite pass below.
		moList.ordenar(lPosiNINSPEC);
		//Calcula los tiempos de cada inspeccion y formatea fechas y horas
		if(moList.moveFirst())
		do{
			// Only the date column at position 0 is formatted here; the time columns stay readable
			// as dates until all differences are taken.
			moList.getFields(lPosiFINSP).setValue(moList.getFields(lPosiFINSP).getDateEdu().msFormatear("dd/MM/yyyy"));
			// Difference from inspection start to end, which is also the source of the Tiempo text
			// below.
			moList.getFields(lPosiTIEMPOSEGUNDOS).setValue(JUtil.getDiff(moList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu(),moList.getFields(lPosiHORATERMINAINSP).getDateEdu()));
			// Difference from document time to inspection start.
			moList.getFields(lPosiTIEMPOSEGUNDOSEMPIEZAINSP).setValue(JUtil.getDiff(moList.getFields(lPosiHORADOC).getDateEdu(),moList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu()));
			// Difference from document time to inspection end.
			moList.getFields(lPosiTIEMPOSEGUNDOSTOTAL).setValue(JUtil.getDiff(moList.getFields(lPosiHORADOC).getDateEdu(),moList.getFields(lPosiHORATERMINAINSP).getDateEdu()));
			moList.getFields(lPosiTIEMPO).setValue(JUtil.getTiempo(moList.getFields(lPosiTIEMPOSEGUNDOS).getInteger()));
			// TIEMPOTOTAL and TIEMPOESPERA recompute the document-to-end and document-to-start
			// differences and pass them through JUtil.getTiempo for display.
			moList.getFields(lPosiTIEMPOTOTAL).setValue(JUtil.getTiempo(JUtil.getDiff(moList.getFields(lPosiHORADOC).getDateEdu(),moList.getFields(lPosiHORATERMINAINSP).getDateEdu())));
			moList.getFields(lPosiTIEMPOESPERA).setValue(JUtil.getTiempo(JUtil.getDiff(moList.getFields(lPosiHORADOC).getDateEdu(),moList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu())));
			// The time columns are turned into HH:mm:ss text only now, because the differences
			// above read them with getDateEdu; these lines must stay after them.
			moList.getFields(lPosiHORADOC).setValue(moList.getFields(lPosiHORADOC).getDateEdu().msFormatear("HH:mm:ss"));
			moList.getFields(lPosiHORAEMPIEZAINSP).setValue(moList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu().msFormatear("HH:mm:ss"));
			moList.getFields(lPosiHORATERMINAINSP).setValue(moList.getFields(lPosiHORATERMINAINSP).getDateEdu().msFormatear("HH:mm:ss"));
			// The full category text is built from category, subgroup and the MOTOESN flag, with
			// an empty first argument.
			JCategoria objCategoriaCompleta=new JCategoria("",moList.getFields(lPosiCATEGORIA).getString(),moList.getFields(lPosiCATEGORIASUBGRUPO).getString(),moList.getFields(lPosiCATEGORIAMOTOESN).getBoolean());
			moList.getFields(lPosiCATEGORIACOMPLETA).setValue(objCategoriaCompleta.getCategoriaTexto());			
			// Writes the edited values back into the current row before moving on.
			moList.update(false);
		}
		while(moList.moveNext());
	}

	@Override
	public JListDatos getList() {
		return moList;
	}
	
	/**Crea un select simple*/
	public void crearSelectSimple(){
		try {
			moSelect=(JSelect)moSelectEstatica.clone();
			// The MATRÍCULAS join on CODIGOMATRICULA is added to each copy with join code 0, not
			// to the template.
			moSelect.setTabla("INSPECCIONES");
			moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"INSPECCIONES","MATR\u00cdCULAS",
					new String[] {JTINSPECCIONES2.getCODIGOMATRICULANombre()},
					new String[] {JTMATRICULAS2.getCODIGOMATRICULANombre()}));
			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}
	private void crearSelectInterna() throws Exception {
		// Starts from a fresh copy so conditions from an earlier refresh are dropped.
		crearSelectSimple();	
		JListDatosFiltroConj and = new JListDatosFiltroConj();
		and.addCondicion(0,2,JTINSPECCIONES2.lPosiFINSP,moDate1.toString());
		//Hasta el dia siguiente a la fecha fin, sin incluirlo
		JDateEdu FechaFinmas1=(JDateEdu)moDate2.clone();
		// Example: a moDate2 of 31/03 gives an exclusive bound of 01/04, covering the whole last
		// day; cloning leaves moDate2 unchanged, so repeated refreshes keep the same range.
		FechaFinmas1.add(GregorianCalendar.DATE, 1);
		and.addCondicion(0,-1,JTINSPECCIONES2.lPosiFINSP,FechaFinmas1.toString());
		and.addCondicion(0,-3,JTINSPECCIONES2.lPosiCODIGORESULTADO,"");		
		if(mlCodigoMecanico>0)
			and.addCondicion(0,0,JTINSPECCIONES2.lPosiCODIGOUSUARIO,String.valueOf(mlCodigoMecanico));
		if(!JCadenas.isVacio(msTurno))
			and.addCondicion(0,0,JTINSPECCIONES2.lPosiTURNO,msTurno);
		// The type filter is nested as its own group, holding no conditions when msTiposInspeccion
		// is empty.
		and.addCondicion(0, getFiltroTipoInspSeparadosComasS(msTiposInspeccion));
		and.inicializar("INSPECCIONES",JTINSPECCIONES2.malTipos,JTINSPECCIONES2.masNombres);
		moSelect.getWhere().addCondicion(0,and);

	}
	
	/**
	 * Devuelve un filtro de tipo de inspecciones a partir de un texto de valores separados por comas.
	 * @param sTipos Texto de código de tipos de inspección, por ejemplo...<br>
	 * VT,DEF
	 * @return filtro con una condicion OR por cada tipo de inspeccion
	 */
	static public JListDatosFiltroConj getFiltroTipoInspSeparadosComasS(String sTipos)throws FechaMalException {
		JListDatosFiltroConj oCondicionUsuario = new JListDatosFiltroConj();
		if (!JCadenas.isVacio(sTipos)) {
			// Wrapping in commas makes leading and trailing commas act like any other separator,
			// and empty pieces are skipped. Example: "VT,DEF" becomes ",VT,DEF," and split yields
			// "", "VT", "DEF", so two OR conditions are added.
			sTipos=","+sTipos+",";
			String vTipos[]=sTipos.split(",");
			for(String sTipo:vTipos){
				if(!JCadenas.isVacio(sTipo)){
			oCondicionUsuario.addCondicionOR(0,
					JTINSPECCIONES2.lPosiCODIGOTIPOINSPECCION, sTipo);		
				}
			}
		}
		// Initialised even when no condition was added.
		oCondicionUsuario.inicializar("INSPECCIONES",JTINSPECCIONES2.malTipos,JTINSPECCIONES2.masNombres);
		return oCondicionUsuario;
	}
	
	/**
	 * Stores the filter values without building anything; the query is built on the next
	 * refrescar, which needs both dates set.
	 */
	public void crearSelect(JDateEdu Fechaini,JDateEdu FechaFin,int Usuario,String sTurno,String sTiposInspeccion) {
		moDate1=Fechaini;
		moDate2=FechaFin;
		mlCodigoMecanico=Usuario;
		msTurno=sTurno;
		msTiposInspeccion=sTiposInspeccion;
	}
}
