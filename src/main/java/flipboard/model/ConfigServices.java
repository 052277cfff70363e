package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

/** services.json: the services a user can connect. */
public class ConfigServices extends BaseModel {
    public List<ConfigService> services;
}
