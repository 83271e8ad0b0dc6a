/*
 * Holds the id returned when a device is registered with a PUT.
 */
package pro.prilenor.freegifts.data.auth;

public class DeviceDto {
    public Long id;
}
