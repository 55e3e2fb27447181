package sections

//  5G device page of the status section
class DevicePage
