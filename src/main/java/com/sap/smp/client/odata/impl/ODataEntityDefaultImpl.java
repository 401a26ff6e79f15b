/*
 * Mutable entity record. The type name and annotation map are fixed at construction, and the
 * property and navigation maps are created empty for each instance. Resource paths, ETags and
 * media-link data are set afterwards through setters. Annotation lookups read the annotation map
 * directly; the namespace and local-name lookup first builds a name key. equals and hashCode cover
 * every instance field except the media ETag.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataNavigationProperty;
import com.sap.smp.client.odata.ODataPropMap;
import com.sap.smp.client.odata.metadata.AnnotationName;
import com.sap.smp.client.odata.metadata.impl.AnnotationNameDefaultImpl;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The default implementation of interface {@link ODataEntity}.
 *
 */
public class ODataEntityDefaultImpl implements ODataEntity {
  private static final long serialVersionUID = -1286634723169743792L;

  private final String type;
  /**
   * Both containers are final and created per instance; only their contents change.
   */
  private final ODataPropMap properties = new ODataPropMapDefaultImpl();
  private final Map<String, ODataNavigationProperty> navigation = new HashMap<String, ODataNavigationProperty>();
  private String resourcePath;
  private String editResourcePath;
  private String mediaEtag;
  private String etag;
  private String mediaContentType;
  private URL mediaLink;
  private URL editMediaLink;
  /**
   * Never null once constructed, because both constructors end by storing a non-null map here.
   */
  private Map<AnnotationName, String> localAnnotations = null;

  /**
   * Initializes a new instance.
   *
   * @param type Type of the entity.
   */
  public ODataEntityDefaultImpl(String type) {
    // Supplies a fresh empty map, so the one-argument form never fails the null check in the other
    // constructor.
    this(type, new HashMap<AnnotationName, String>());
  }

  @Override
  public String getAnnotation(String namespace, String localName) {
    // Builds a new key object on each call; an entry is found only if the stored key is equal to
    // it under its equals and hashCode.
    AnnotationNameDefaultImpl annotationName = new AnnotationNameDefaultImpl(namespace, localName);
    return localAnnotations.get(annotationName);
  }

  @Override
  public String getAnnotation(AnnotationName annotationName) {
    return localAnnotations.get(annotationName);
  }

  @Override
  public Set<AnnotationName> getAnnotationNames() {
    // keySet is a view backed by the map, so removing a name from it removes that annotation.
    return localAnnotations.keySet();
  }

  /**
   * Initializes a new instance.
   *
   * @param type Type of the entity.
   * @param localAnnotations Annotations of the entity.
   */
  public ODataEntityDefaultImpl(String type, Map<AnnotationName, String> localAnnotations) {
    super();

    // Rejecting null here lets the lookup methods use the map without null checks.
    if (localAnnotations == null) {
      throw new IllegalArgumentException("localAnnotations parameter is null");
    }

    this.type = type;
    // The caller's map is kept by reference, so changes the caller makes to it later show up in
    // this entity.
    this.localAnnotations = localAnnotations;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires an exact class match, so an instance of a subclass never equals an instance of this
    // class.
    if (getClass() != obj.getClass()) {
      return false;
    }
    ODataEntityDefaultImpl other = (ODataEntityDefaultImpl) obj;
    if (editMediaLink == null) {
      if (other.editMediaLink != null) {
        return false;
      }
    } else if (!editMediaLink.equals(other.editMediaLink)) {
      return false;
    }
    if (editResourcePath == null) {
      if (other.editResourcePath != null) {
        return false;
      }
    } else if (!editResourcePath.equals(other.editResourcePath)) {
      return false;
    }
    if (etag == null) {
      if (other.etag != null) {
        return false;
      }
    } else if (!etag.equals(other.etag)) {
      return false;
    }
    if (mediaContentType == null) {
      if (other.mediaContentType != null) {
        return false;
      }
    } else if (!mediaContentType.equals(other.mediaContentType)) {
      return false;
    }
    if (mediaLink == null) {
      if (other.mediaLink != null) {
        return false;
      }
    } else if (!mediaLink.equals(other.mediaLink)) {
      return false;
    }
    if (localAnnotations == null) {
      if (other.localAnnotations != null) {
        return false;
      }
    } else if (!localAnnotations.equals(other.localAnnotations)) {
      return false;
    }
    if (navigation == null) {
      if (other.navigation != null) {
        return false;
      }
    } else if (!navigation.equals(other.navigation)) {
      return false;
    }
    if (properties == null) {
      if (other.properties != null) {
        return false;
      }
    } else if (!properties.equals(other.properties)) {
      return false;
    }
    if (resourcePath == null) {
      if (other.resourcePath != null) {
        return false;
      }
    } else if (!resourcePath.equals(other.resourcePath)) {
      return false;
    }
    if (type == null) {
      if (other.type != null) {
        return false;
      }
    } else if (!type.equals(other.type)) {
      return false;
    }
    return true;
  }

  @Override
  public URL getEditMediaLink() {
    return editMediaLink;
  }

  @Override
  public String getEditResourcePath() {
    return editResourcePath;
  }

  @Override
  public String getEntityType() {
    return type;
  }

  @Override
  public String getEtag() {
    return etag;
  }

  @Override
  public String getMediaContentType() {
    return mediaContentType;
  }

  @Override
  public String getMediaEtag() {
    return mediaEtag;
  }

  @Override
  public URL getMediaLink() {
    return mediaLink;
  }

  @Override
  public ODataNavigationProperty getNavigationProperty(String navigationPropName) {
    // An unknown name returns null, the same as a name mapped to null.
    return navigation.get(navigationPropName);
  }

  @Override
  public Set<String> getNavigationPropertyNames() {
    // Live key view of the navigation map, so changes to either show in the other.
    return navigation.keySet();
  }

  @Override
  public ODataPropMap getProperties() {
    return properties;
  }

  @Override
  public String getResourcePath() {
    return resourcePath;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the same fields as equals. Entities that differ only by media ETag have equal hash
    // codes and are also equal.
    result = prime * result + ((editMediaLink == null) ? 0 : editMediaLink.hashCode());
    result = prime * result + ((editResourcePath == null) ? 0 : editResourcePath.hashCode());
    result = prime * result + ((etag == null) ? 0 : etag.hashCode());
    result = prime * result + ((mediaContentType == null) ? 0 : mediaContentType.hashCode());
    result = prime * result + ((mediaLink == null) ? 0 : mediaLink.hashCode());
    result = prime * result + ((localAnnotations == null) ? 0 : localAnnotations.hashCode());
    result = prime * result + ((navigation == null) ? 0 : navigation.hashCode());
    result = prime * result + ((properties == null) ? 0 : properties.hashCode());
    result = prime * result + ((resourcePath == null) ? 0 : resourcePath.hashCode());
    result = prime * result + ((type == null) ? 0 : type.hashCode());
    return result;
  }

  @Override
  public boolean isMediaEntry() {
    // Either link alone makes the entity a media entry; the content type is not checked.
    return (mediaLink != null) || (editMediaLink != null);
  }

  /**
   * Sets the edit resource path.
   *
   * @param editResourcePath Edit resource path.
   */
  public void setEditResourcePath(String editResourcePath) {
    this.editResourcePath = editResourcePath;
  }

  /**
   * Sets the resource path.
   * 
   * @param resourcePath
   */
  public void setResourcePath(String resourcePath) {
    this.resourcePath = resourcePath;
  }

  @Override
  public void setResourcePath(String resourcePath, String editResourcePath) {
    // Both paths are replaced together, and passing null clears that path.
    setResourcePath(resourcePath);
    setEditResourcePath(editResourcePath);
  }

  @Override
  public void setEtag(String etag) {
    this.etag = etag;
  }

  @Override
  public void setMediaEtag(String mediaEtag) {
    this.mediaEtag = mediaEtag;
  }

  @Override
  public void setMediaLink(String contentType, URL match, URL edit) {
    // All three fields are overwritten on each call; setMediaLink(type, null, null) makes
    // isMediaEntry return false.
    mediaContentType = contentType;
    mediaLink = match;
    editMediaLink = edit;
  }

  @Override
  public ODataNavigationProperty setNavigationProperty(String navigationPropName, ODataNavigationProperty navigationProp) {
    // Returns the property previously stored under the name, or null if there was none. Passing a
    // null property stores null instead of removing the entry.
    return navigation.put(navigationPropName, navigationProp);
  }
}
