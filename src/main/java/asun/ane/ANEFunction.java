/*
 * Reflectively calls a public static Java method named by the first two arguments of a
 * native-extension call. call builds a parameter array with the context first and the remaining
 * FREObjects after it, then passes it to send. send loads the class, derives parameter types
 * through formatClass, looks the method up and invokes it. Every failure is reported through error
 * as an "error" status event, and null is returned.
 */
package asun.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ANEFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args)
	{
		try
		{

			String classname=args[0].getAsString(); 
			String fname=args[1].getAsString(); 

			Object[] params;

			if(args.length>2){
				// Two names are dropped and the context is added, so four args give three params:
				// [context, args[2], args[3]].
				params = new Object[args.length -1];
				params[0] = context;
				for(int i=2;i<args.length;i++){
					params[i-1] = args[i];
				}
			}else{
				params = new Object[1];
				params[0] = context;

			}

			return send(context,classname,fname,params);

		}catch(Exception e){
			error(context,e);
			return null;
		}
	}


	public static FREObject send(FREContext context,String classname, String fname,Object[] params) throws Exception
	{

		Method method = null;  
		FREObject objout=null;

		// This fires on every call, even a successful one, so listeners on "error" see each target
		// announced.
		context.dispatchStatusEventAsync("error", classname+"."+fname);

		Class<?> cls;
		try {
			cls = Class.forName(classname);
		} catch (Exception e1) {
			error(context,e1);
			return objout;
		}

		Class<?> paramTypes[] = new Class[params.length];

		for(int i=0;i<paramTypes.length;i++){

			if(params[i]==null){
				context.dispatchStatusEventAsync("error", "args["+i+"]=null");
				return objout;
			}else{
				// For example, args "asun.gps.GPS" and "initGPS" give the types
				// [FREContext.class], which match GPS.initGPS(FREContext).
				paramTypes[i]=formatClass(params[i]);
			}
		}          

		try{
			method = cls.getMethod(fname,paramTypes);
		}catch(Exception e){
			error(context,e);
			return objout;
		}

		if(method==null){
			context.dispatchStatusEventAsync("error", fname+"=null"+","+paramTypes.length);
		}
		else
		{

			try {
				// The null receiver requires a static target. A return value that is not an
				// FREObject raises ClassCastException, which the catch below handles.
				objout=(FREObject) method.invoke(null, params);
			} catch (Exception e) {
				error(context,e);
				// A failing target yields its own exception message as the result, not the wrapper's null.
				objout=FREObject.newObject(e instanceof InvocationTargetException ? e.getCause().getMessage() : e.getMessage());
			}
		}

		return objout;
	}
	/**
	 * Wrapper values map to primitive types so that methods declared with int, double, boolean or
	 * float parameters are found. Any other value falls back to its runtime class.
	 */
	public static Class<?> formatClass(Object pa)
	{
		return pa==null?null:  pa instanceof  FREContext?FREContext.class: pa instanceof List?List.class:pa instanceof Map?Map.class:pa instanceof Integer ?int.class: (pa instanceof Double?double.class : pa instanceof Boolean? boolean.class :  pa instanceof Float? float.class : pa instanceof String[]? String[].class : pa instanceof int[]?int[].class : pa instanceof double []?double[].class:  pa.getClass() ) ;

	}
	public static void error(FREContext context,Exception e)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		// The full stack trace is captured as text so it can travel as the status event's level
		// string.
		e.printStackTrace(pw);   
		pw.flush();
		sw.flush();             
		context.dispatchStatusEventAsync("error", sw.toString());

	}
}
