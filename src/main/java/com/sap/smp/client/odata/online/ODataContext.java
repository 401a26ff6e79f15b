/*
 * Data context whose type and entity-set lookups delegate to a stored csdl object. forATOM and
 * forJSON build a context with format code 1 or 2 and the version code from csdl.o(), then return
 * the result of forEntity for the given entity set. getDocument returns null for any input.
 */
package com.sap.smp.client.odata.online;

import com.sap.xscript.data.c0_2;
import com.sap.xscript.data.q1_2;
import com.sap.xscript.data.r0_2;
import com.sap.xscript.data.s_2;
import com.sap.xscript.data.w1_2;

import zc.c_2;

class ODataContext extends c0_2
{
  private c_2 csdl;
  /**
   * Stays 0 until setFormat; the factories set 1 for ATOM and 2 for JSON.
   */
  private int format = 0;

  public ODataContext()
  {
  }

  public static c0_2 forATOM(c_2 csdl, q1_2 entitySet)
  {
    return getDataContext(csdl, 1, csdl.o()).forEntity(entitySet);
  }

  public static c0_2 forJSON(c_2 csdl, q1_2 entitySet)
  {
    return getDataContext(csdl, 2, csdl.o()).forEntity(entitySet);
  }

  /**
   * setVersionCode is inherited; the csdl must be set before any lookup, because getCsdl is
   * dereferenced directly.
   */
  private static ODataContext getDataContext(c_2 csdl, int format, int version)
  {
    ODataContext dataContext = new ODataContext();
    dataContext.setCsdl(csdl);
    dataContext.setFormat(format);
    dataContext.setVersionCode(version);

    return dataContext;
  }

  @Override
  public s_2 getComplexType(String qualifiedName)
  {
    return getCsdl().c(qualifiedName);
  }

  public c_2 getCsdl()
  {
    return this.csdl;
  }

  @Override
  public Object getDocument(r0_2 namespace, String name)
  {
    return null;
  }

  @Override
  public q1_2 getEntitySet(String qualifiedName)
  {
    return getCsdl().i(qualifiedName);
  }

  @Override
  public w1_2 getEntityType(String qualifiedName)
  {
    return getCsdl().k(qualifiedName);
  }

  public int getFormat()
  {
    return this.format;
  }

  public void setCsdl(c_2 csdl)
  {
    this.csdl = csdl;
  }

  public void setFormat(int format)
  {
    this.format = format;
  }
}
