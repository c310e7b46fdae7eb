package com.solsalor.shared;

/**
 * Host that maps Integer ids to classes, items, types and queries, and passes dispatched objects
 * on to its sinks.
 */
public interface ServiceHost {
    ProductInfo getSession();

    Class getImplClass(Integer port);

    Integer getItemId(Item2 pojo);

    Class getClassForId(Integer portId);

    Integer getIdForClass(Class portClass);

    Item2 getItemById(Integer value);
    
    Class getTypeById(Integer id);
    
    public DataQuery getQueryById(Integer id);
    
    /**
     * Bind portId to the given class together with a query.
     */
    void bindWithQuery(Integer portId, Class interfaze, DataQuery query);
    
    /**
     * Add handler.
     */
    void addHandler(ProductInfo h);

    /**
     * Bind portId to implementationClass.
     */
    void bind(Integer portId, Class implementationClass);

    /**
     * Added sinks, such as EventForwarder, receive objects through ObjectSink.accept.
     */
    void dispatch(Object object);

    void addSink(ObjectSink sink);
}
